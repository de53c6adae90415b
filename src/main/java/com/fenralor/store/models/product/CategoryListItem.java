/*
 * Holds one category entry parsed by Gson, with Lombok getters, toString and an all-args
 * constructor for building entries in code.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
@AllArgsConstructor
public class CategoryListItem {

    /**
     * The all-args constructor takes its parameters in field declaration order (type, max, min,
     * name, id, isDeleted), so reordering these fields silently changes the meaning of existing
     * constructor calls.
     */
    @SerializedName("type")
    private int type;

    /**
     * Max and min are strings, not numbers, so callers must convert them before comparing.
     */
    @SerializedName("max")
    private String max;

    @SerializedName("min")
    private String min;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("is_deleted")
    private int isDeleted;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
