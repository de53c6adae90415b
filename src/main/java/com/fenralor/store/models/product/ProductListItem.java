/*
 * Groups the products of one category under its id and name, as one entry in
 * ProductListModel.productList.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ProductListItem {

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_id")
    private int categoryId;

    /**
     * Stays null, not empty, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("products")
    private List<ProductsItem> products;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProducts(List<ProductsItem> products) {
        this.products = products;
    }

}
