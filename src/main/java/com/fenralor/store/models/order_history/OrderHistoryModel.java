/*
 * Holds an order-history response parsed by Gson. It carries the list of OrderHistoryItem rows,
 * the order counts, the pending payment total and the status and message fields. Any key missing
 * from the JSON leaves its field at the Java default, so the list can be null and the numbers 0.
 */
package com.fenralor.store.models.order_history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class OrderHistoryModel {

    @SerializedName("order_history")
    private List<OrderHistoryItem> orderHistory;

    @SerializedName("pending_order")
    private int pendingOrder;

    @SerializedName("completed_order")
    private int completedOrder;

    @SerializedName("message")
    private String message;

    /**
     * This key has a space rather than an underscore, and Gson matches it literally, so a response
     * without exactly this key leaves the count at 0.
     */
    @SerializedName("canceled order")
    private int canceledOrder;

    /**
     * Both status and messageCode are plain ints, so an absent key cannot be told apart from a
     * real 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("pending_payments")
    private double pendingPayments;

    @SerializedName("message_code")
    private int messageCode;

    public void setOrderHistory(List<OrderHistoryItem> orderHistory) {
        this.orderHistory = orderHistory;
    }

    public void setPendingOrder(int pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    public void setCompletedOrder(int completedOrder) {
        this.completedOrder = completedOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCanceledOrder(int canceledOrder) {
        this.canceledOrder = canceledOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPendingPayments(double pendingPayments) {
        this.pendingPayments = pendingPayments;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

}
