/*
 * Holds one product's id, status code and name inside a category group of the product list, bound
 * to its JSON keys by Gson.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ProductsItem {

    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_status")
    private int productStatus;

    @SerializedName("product_name")
    private String productName;

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

}
