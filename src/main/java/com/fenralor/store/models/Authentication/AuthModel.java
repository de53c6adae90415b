/*
 * Holds a store account's login response. Gson's SerializedName maps each snake_case JSON key to a
 * field, and Lombok supplies the getters, setters and toString.
 */
package com.fenralor.store.models.Authentication;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AuthModel {


    /**
     * A key missing from the JSON leaves an int field at 0 and a String field null, so a 0 here
     * cannot be told apart from an absent value.
     */
    @SerializedName("store_id")
    private int storeId;
    @SerializedName("store_banner")
    private String storeBanner;
    @SerializedName("provider_gender")
    private int providerGender;
    @SerializedName("service_current_status")
    private int serviceCurrentStatus;
    @SerializedName("login_type")
    private String loginType;
    @SerializedName("service_message")
    private String serviceMessage;
    @SerializedName("message")
    private String message;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("store_verified")
    private int storeVerified;
    @SerializedName("service_category_name")
    private String serviceCategoryName;
    @SerializedName("service_status")
    private int serviceStatus;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("provider_profile_image")
    private String providerProfileImage;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("email")
    private String email;
    @SerializedName("status")
    private int status;
    @SerializedName("store_service_id")
    private int storeServiceId;
    /**
     * status, message and message_code repeat BaseModel's fields, but the class does not extend it
     * and cannot be handled as that type.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("select_country_code")
    private String selectCountryCode;


}
