/*
 * Holds one order row parsed from JSON by Gson, with each field bound to the snake_case key in its
 * annotation. Lombok generates the getters and toString, and the setters are written by hand.
 * Dates and the product list stay raw strings, so no parsing or validation happens here.
 */
package com.fenralor.store.models.order_history;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class OrderHistoryItem {

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("order_date_time")
    private String orderDateTime;

    /**
     * Kept as a double so fractional totals parse; a missing key leaves 0.0.
     */
    @SerializedName("total_amount")
    private double totalAmount;

    /**
     * Left as one string; nothing here splits it into items.
     */
    @SerializedName("order_product_list")
    private String orderProductList;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("order_id")
    private int orderId;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderProductList(String orderProductList) {
        this.orderProductList = orderProductList;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

}
