/*
 * Holds one option in the add/edit product lists, parsed by Gson or built in code through the
 * constructor.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class OptionsListItem {

    @SerializedName("amount")
    private String amount;

    @SerializedName("category_id")
    private int categoryId;

    /**
     * The field is named category but is read from the JSON key category_name.
     */
    @SerializedName("category_name")
    private String category;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("is_deleted")
    private int isDeleted;

    /**
     * Lombok names the getter isFirst() for this boolean field, and setFirst matches that
     * convention. The constructor never sets it, so it stays false until setFirst is called.
     */
    @SerializedName("is_first")
    private boolean isFirst;

    /**
     * Takes category last, unlike the field order. Example: new OptionsListItem("5", 2, "Extra",
     * 9, 0, "Sauces") sets categoryId 2 and category "Sauces".
     */
    public OptionsListItem(String amount, int categoryId, String name, int id, int isDeleted, String category) {
        this.amount = amount;
        this.categoryId = categoryId;
        this.name = name;
        this.id = id;
        this.isDeleted = isDeleted;
        this.category = category;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFirst(boolean first) {
        isFirst = first;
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
