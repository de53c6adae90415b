/*
 * Gson fills this from a profile response by its @SerializedName keys, holding status codes, a
 * message and the provider's name, gender, image, email and contact details.
 */
package com.fenralor.store.models.edit_profile;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class EditProfileModel {

	/**
	 * Gender arrives as an int code, and an absent key leaves 0.
	 */
	@SerializedName("provider_gender")
	private int providerGender;

	@SerializedName("provider_profile_image")
	private String providerProfileImage;

	@SerializedName("message")
	private String message;

	@SerializedName("provider_name")
	private String providerName;

	@SerializedName("status")
	private int status;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("select_country_code")
	private String selectCountryCode;

	@SerializedName("email")
	private String email;

	@SerializedName("contact_number")
	private String contactNumber;
}
