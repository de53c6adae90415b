/*
 * Holds one topping entry parsed by Gson. It has the same shape as OptionItem: amount as a string,
 * int id and deletion flag, and a category given as a name string, not an id.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ToppingsItem {

    @SerializedName("amount")
    private String amount;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    /**
     * Kept as an int, not a boolean, so it is compared as a number and a missing key gives 0.
     */
    @SerializedName("is_deleted")
    private int isDeleted;

    @SerializedName("category")
    private String category;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setName(String name) {
        this.name = name;
    }
}
