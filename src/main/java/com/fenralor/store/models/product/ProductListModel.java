/*
 * Holds the product-list response parsed by Gson. Its data is nested three levels deep: this model
 * holds category groups (ProductListItem), and each group holds ProductsItem entries. Status,
 * message and message code come alongside, and absent keys stay at their defaults.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ProductListModel {

    @SerializedName("product_list")
    private List<ProductListItem> productList;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setProductList(List<ProductListItem> productList) {
        this.productList = productList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
