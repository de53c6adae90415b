/*
 * Holds one product's full record as parsed by Gson. It covers price, discount, stock, weight,
 * food type, category link, image, slug and status. Lombok supplies the getters and toString, and
 * every setter only assigns its field. Dates stay as strings and codes stay as bare ints, so any
 * meaning or range check has to happen in the caller.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ProductDetails {

    @SerializedName("store_id")
    private int storeId;

    /**
     * Kept as the raw string from the server; nothing here parses or checks its format, and the
     * same holds for the start date below.
     */
    @SerializedName("discount_expiry_date_time")
    private String discountExpiryDateTime;

    @SerializedName("image")
    private String image;

    /**
     * An int, so Gson rejects a fractional JSON value such as 12.5 with a JsonSyntaxException
     * instead of rounding it. The same applies to discountAmount, totalStockSize and
     * productWeight.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("discount_amount")
    private int discountAmount;

    @SerializedName("total_stock_size")
    private int totalStockSize;

    @SerializedName("product_weight")
    private int productWeight;

    @SerializedName("description")
    private String description;

    @SerializedName("food_type")
    private int foodType;

    /**
     * A bare int code whose meaning is set outside this class; no enum or range check applies
     * here.
     */
    @SerializedName("discount_type")
    private int discountType;

    /**
     * An int link to a product category; nothing here checks that the id exists.
     */
    @SerializedName("product_cate_id")
    private int productCateId;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("discount_start_date_time")
    private String discountStartDateTime;

    @SerializedName("slug")
    private String slug;

    @SerializedName("status")
    private int status;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountExpiryDateTime(String discountExpiryDateTime) {
        this.discountExpiryDateTime = discountExpiryDateTime;
    }

    public void setDiscountStartDateTime(String discountStartDateTime) {
        this.discountStartDateTime = discountStartDateTime;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCateId(int productCateId) {
        this.productCateId = productCateId;
    }

    public void setProductWeight(int productWeight) {
        this.productWeight = productWeight;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTotalStockSize(int totalStockSize) {
        this.totalStockSize = totalStockSize;
    }

}
