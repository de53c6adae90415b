/*
 * Carries the common response envelope of message, status and message code, read from JSON by
 * Gson, with Lombok accessors.
 */
package com.fenralor.store.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BaseModel {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("message_code")
    private int messageCode;

}
