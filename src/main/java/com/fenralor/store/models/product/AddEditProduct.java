/*
 * Holds the data parsed by Gson for adding or editing a product. It groups the lookup lists:
 * categories (CategoryListItem), sizes (SizeListItem), options (OptionsListItem), toppings and
 * product categories. Next to them it holds one ProductDetails record and one service category,
 * plus the usual status, message and message code. Every nested object is built by Gson from the
 * matching key. An absent key leaves its list or object null, so callers must check before
 * iterating.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class AddEditProduct {

    @SerializedName("category_list")
    private List<CategoryListItem> categoryList;

    @SerializedName("size_list")
    private List<SizeListItem> sizeList;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("product_categories")
    private List<ProductCategoriesItem> productCategories;

    @SerializedName("toppings_list")
    private List<ToppingsListItem> toppingsList;

    /**
     * Unlike the lists around it, this is a single object, not a list.
     */
    @SerializedName("service_category")
    private ServiceCategory serviceCategory;

    /**
     * Items are OptionsListItem. Their isFirst comes from is_first and stays false when that key is
     * absent.
     */
    @SerializedName("options_list")
    private List<OptionsListItem> optionsList;

    @SerializedName("message")
    private String message;

    /**
     * Holds the product being edited; when the key is absent, as when adding a product, it stays
     * null.
     */
    @SerializedName("product_details")
    private ProductDetails productDetails;

    @SerializedName("status")
    private int status;

    public void setCategoryList(List<CategoryListItem> categoryList) {
        this.categoryList = categoryList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setOptionsList(List<OptionsListItem> optionsList) {
        this.optionsList = optionsList;
    }

    public void setProductCategories(List<ProductCategoriesItem> productCategories) {
        this.productCategories = productCategories;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setServiceCategory(ServiceCategory serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setSizeList(List<SizeListItem> sizeList) {
        this.sizeList = sizeList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToppingsList(List<ToppingsListItem> toppingsList) {
        this.toppingsList = toppingsList;
    }

}
