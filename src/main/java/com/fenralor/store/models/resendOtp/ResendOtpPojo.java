/*
 * Gson model of the resend-OTP reply: an int status and message code plus a message text, with
 * Lombok accessors.
 */
package com.fenralor.store.models.resendOtp;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ResendOtpPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;
}
