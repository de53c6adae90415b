/*
 * Holds one option entry parsed by Gson, with Lombok getters and toString and hand-written
 * setters.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class OptionItem {

    @SerializedName("amount")
    private String amount;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("is_deleted")
    private int isDeleted;

    /**
     * Here the category is a single string from the key category, whereas OptionsListItem keeps a
     * numeric category_id and a category_name.
     */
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
