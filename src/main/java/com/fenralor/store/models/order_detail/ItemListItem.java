package com.fenralor.store.models.order_detail;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * Gson model of one ordered line of item_list. A missing key leaves the name and add-ons null and
 * the numbers at 0.
 */
@ToString
@Getter
public class ItemListItem {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("price_for_one")
    private double priceForOne;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("add_ons")
    private String addOns;

}
