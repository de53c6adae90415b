/*
 * Gson model of the OTP verification reply; status is a boxed Integer, so a missing key gives null
 * instead of 0, unlike the int messageCode.
 */
package com.fenralor.store.models.verifyOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class VerifyOtpPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("status")
	@Expose
	private Integer status;
}
