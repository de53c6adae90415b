package com.fenralor.store.models.product;

import lombok.Getter;
import lombok.ToString;

/**
 * One row of the flattened product list. categoryName is set only on the first product of a
 * category, where the row shows the category header; it is null on the others.
 */
@ToString
@Getter
public class ProductListRecyclerView {

    private String categoryName;
    private int productId;
    private String productName;
    private int productStatus;
    private int categoryId;

    public ProductListRecyclerView(String categoryName, int productId, String productName, int productStatus, int categoryId) {
        this.categoryName = categoryName;
        this.productId = productId;
        this.productName = productName;
        this.productStatus = productStatus;
        this.categoryId = categoryId;
    }

    /**
     * A product status of 1 means the product is enabled.
     */
    public boolean getProductStatus() {
        return productStatus == 1;
    }
}
