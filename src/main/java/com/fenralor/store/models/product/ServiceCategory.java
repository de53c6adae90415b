package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * The store's service category. The id stays 0 when the key is absent.
 */
@ToString
@Getter
public class ServiceCategory {

    @SerializedName("id")
    private int id;

}
