/*
 * Holds one size option, parsed by Gson or built in code with either constructor.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
@AllArgsConstructor
public class SizeListItem {

    /**
     * The Lombok all-args constructor takes amount, productWeight, name, stockSize, id and
     * isDeleted in this order. Every value except isDeleted is a string, including id, unlike the
     * int ids of the other items.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("product_weight")
    private String productWeight;

    @SerializedName("name")
    private String name;

    @SerializedName("stock_size")
    private String stockSize;

    @SerializedName("id")
    private String id;

    @SerializedName("is_deleted")
    private int isDeleted;

    /**
     * Sets only the name, leaving the other strings null and isDeleted 0.
     */
    public SizeListItem(String name) {
        this.name = name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public void setStockSize(String stockSize) {
        this.stockSize = stockSize;
    }

}
