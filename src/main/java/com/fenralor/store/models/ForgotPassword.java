/*
 * Parses the forgot-password response: the common message, status and message code plus the store
 * id, with Lombok accessors.
 */
package com.fenralor.store.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ForgotPassword {

    @SerializedName("store_id")
    private int storeId;
    @SerializedName("message_code")
    private int messageCode;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;

}
