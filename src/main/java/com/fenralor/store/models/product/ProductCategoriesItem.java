package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * One entry of product_categories: a category the store files its products under.
 */
@ToString
@Getter
public class ProductCategoriesItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

}
