/*
 * Carries the full detail of one order as read by Gson: address and schedule strings, customer and
 * delivery person details, the item list, the money amounts, int status codes, and the status,
 * message and message code of the reply. Gson uses the implicit no-argument constructor and fills
 * each field from the JSON key in its annotation. Setters store what they are given without
 * checks, getters hand back the stored value, and toString prints every field. No method works out
 * one value from another, so totals and statuses are only ever what the JSON or a setter supplied.
 */
package com.fenralor.store.models.order_detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailModel {

    /**
     * The string in each annotation is the JSON key, so a Java field can be renamed freely, but
     * changing the string stops that value from being read or written.
     */
    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("delivery_address")
    private String deliveryAddress;

    @SerializedName("landmark")
    private String landmark;

    @SerializedName("flat_no")
    private String flatNo;

    @SerializedName("delivery_person_image")
    private String deliveryPersonImage;

    /**
     * Date and time values stay as the raw strings from the JSON and are never parsed. Nothing
     * checks that the date, date-time and time schedule fields agree with one another.
     */
    @SerializedName("order_date_time")
    private String orderDateTime;

    @SerializedName("schedule_order_date")
    private String scheduleOrderDate;

    @SerializedName("schedule_order_date_time")
    private String scheduleOrderDateTime;

    @SerializedName("schedule_order_time")
    private String scheduleOrderTime;

    /**
     * Int codes are stored as numbers and not interpreted here; a missing key leaves 0, which
     * looks the same as a 0 that was sent.
     */
    @SerializedName("order_type")
    private int orderType;

    @SerializedName("order_delivery_status")
    private int orderDeliveryStatus;

    @SerializedName("delivery_person_contact_no")
    private String deliveryPersonContactNo;

    /**
     * Money amounts are doubles taken as sent. Nothing here checks that the total to pay matches
     * the item total plus the delivery, packaging and tax amounts minus the discounts.
     */
    @SerializedName("order_delivery_cost")
    private double orderDeliveryCost;

    @SerializedName("message")
    private String message;

    @SerializedName("prescription")
    private String prescription;

    @SerializedName("order_packaging_cost")
    private double orderPackagingCost;

    @SerializedName("customer_contact")
    private String customerContact;

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("customer_fcm_token")
    private String customerFcmToken;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_image")
    private String customerImage;

    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("order_discount_cost")
    private double orderDiscountCost;

    @SerializedName("refer_discount")
    private double referDiscount;

    @SerializedName("order_tax")
    private double orderTax;

    @SerializedName("delivery_person_rating")
    private double deliveryPersonRating;

    /**
     * Gson builds this list from a JSON array of item objects; it is null when the key is missing
     * or null, and may be empty.
     */
    @SerializedName("item_list")
    private List<ItemListItem> itemList;

    @SerializedName("delivery_person_name")
    private String deliveryPersonName;

    @SerializedName("order_item_total")
    private double orderItemTotal;

    @SerializedName("used_promo_code_name")
    private String usedPromoCodeName;

    @SerializedName("promo_code_discount")
    private double promoCodeDiscount;

    @SerializedName("order_total_pay")
    private double orderTotalPay;

    @SerializedName("order_id")
    private int orderId;

    /**
     * Reply-level status, message code and the message string above are stored beside the order
     * data in the same object and filled the same way.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("additional_info")
    private String additionalInfo;

    @SerializedName("store_pay_settle_status")
    private int storePaySettleStatus;

    /**
     * Setters only assign, so null strings, negative amounts or unknown codes are all accepted as
     * given.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setDeliveryPersonImage(String deliveryPersonImage) {
        this.deliveryPersonImage = deliveryPersonImage;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public void setScheduleOrderDate(String scheduleOrderDate) {
        this.scheduleOrderDate = scheduleOrderDate;
    }

    public void setScheduleOrderDateTime(String scheduleOrderDateTime) {
        this.scheduleOrderDateTime = scheduleOrderDateTime;
    }

    public void setScheduleOrderTime(String scheduleOrderTime) {
        this.scheduleOrderTime = scheduleOrderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderDeliveryStatus(int orderDeliveryStatus) {
        this.orderDeliveryStatus = orderDeliveryStatus;
    }

    public void setDeliveryPersonContactNo(String deliveryPersonContactNo) {
        this.deliveryPersonContactNo = deliveryPersonContactNo;
    }

    public void setOrderDeliveryCost(double orderDeliveryCost) {
        this.orderDeliveryCost = orderDeliveryCost;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setOrderPackagingCost(double orderPackagingCost) {
        this.orderPackagingCost = orderPackagingCost;
    }

    public void setCustomerContact(String customerContact) {
        this.customerContact = customerContact;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerFcmToken(String customerFcmToken) {
        this.customerFcmToken = customerFcmToken;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setOrderDiscountCost(double orderDiscountCost) {
        this.orderDiscountCost = orderDiscountCost;
    }

    public void setReferDiscount(double referDiscount) {
        this.referDiscount = referDiscount;
    }

    public void setOrderTax(double orderTax) {
        this.orderTax = orderTax;
    }

    public void setDeliveryPersonRating(double deliveryPersonRating) {
        this.deliveryPersonRating = deliveryPersonRating;
    }

    /**
     * The list passed in is stored as the same reference, so later changes the caller makes to
     * that list also show up in this model.
     */
    public void setItemList(List<ItemListItem> itemList) {
        this.itemList = itemList;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public void setOrderItemTotal(double orderItemTotal) {
        this.orderItemTotal = orderItemTotal;
    }

    public void setUsedPromoCodeName(String usedPromoCodeName) {
        this.usedPromoCodeName = usedPromoCodeName;
    }

    public void setPromoCodeDiscount(double promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public void setOrderTotalPay(double orderTotalPay) {
        this.orderTotalPay = orderTotalPay;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setStorePaySettleStatus(int storePaySettleStatus) {
        this.storePaySettleStatus = storePaySettleStatus;
    }

    @Override
    public String toString() {
        // Concatenates all 38 fields in declaration order, including the contact numbers and the
        // token string, so the output holds everything the model carries. Null strings and a null
        // list print as "null", doubles print as, for example, 0.0, and a non-null list prints as
        // "[...]" using each item's own toString. A new field appears here only if it is also
        // added to this chain.
        return
                "OrderDetailModel(" +
                        "orderNo=" + orderNo +
                        ", deliveryAddress=" + deliveryAddress +
                        ", landmark=" + landmark +
                        ", flatNo=" + flatNo +
                        ", deliveryPersonImage=" + deliveryPersonImage +
                        ", orderDateTime=" + orderDateTime +
                        ", scheduleOrderDate=" + scheduleOrderDate +
                        ", scheduleOrderDateTime=" + scheduleOrderDateTime +
                        ", scheduleOrderTime=" + scheduleOrderTime +
                        ", orderType=" + orderType +
                        ", orderDeliveryStatus=" + orderDeliveryStatus +
                        ", deliveryPersonContactNo=" + deliveryPersonContactNo +
                        ", orderDeliveryCost=" + orderDeliveryCost +
                        ", message=" + message +
                        ", prescription=" + prescription +
                        ", orderPackagingCost=" + orderPackagingCost +
                        ", customerContact=" + customerContact +
                        ", customerId=" + customerId +
                        ", customerFcmToken=" + customerFcmToken +
                        ", customerName=" + customerName +
                        ", customerImage=" + customerImage +
                        ", orderStatus=" + orderStatus +
                        ", paymentType=" + paymentType +
                        ", orderDiscountCost=" + orderDiscountCost +
                        ", referDiscount=" + referDiscount +
                        ", orderTax=" + orderTax +
                        ", deliveryPersonRating=" + deliveryPersonRating +
                        ", itemList=" + itemList +
                        ", deliveryPersonName=" + deliveryPersonName +
                        ", orderItemTotal=" + orderItemTotal +
                        ", usedPromoCodeName=" + usedPromoCodeName +
                        ", promoCodeDiscount=" + promoCodeDiscount +
                        ", orderTotalPay=" + orderTotalPay +
                        ", orderId=" + orderId +
                        ", status=" + status +
                        ", messageCode=" + messageCode +
                        ", additionalInfo=" + additionalInfo +
                        ", storePaySettleStatus=" + storePaySettleStatus +
                        ")";
    }

    /**
     * Getters return fields exactly as stored, with no defaults put in place of missing values, so
     * any String getter can return null.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public String getDeliveryPersonImage() {
        return deliveryPersonImage;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public String getScheduleOrderDate() {
        return scheduleOrderDate;
    }

    public String getScheduleOrderDateTime() {
        return scheduleOrderDateTime;
    }

    public String getScheduleOrderTime() {
        return scheduleOrderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderDeliveryStatus() {
        return orderDeliveryStatus;
    }

    public String getDeliveryPersonContactNo() {
        return deliveryPersonContactNo;
    }

    /**
     * Returns the stored delivery cost; reading it does not change the total to pay or any other
     * amount.
     */
    public double getOrderDeliveryCost() {
        return orderDeliveryCost;
    }

    public String getMessage() {
        return message;
    }

    public String getPrescription() {
        return prescription;
    }

    public double getOrderPackagingCost() {
        return orderPackagingCost;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerFcmToken() {
        return customerFcmToken;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public double getOrderDiscountCost() {
        return orderDiscountCost;
    }

    public double getReferDiscount() {
        return referDiscount;
    }

    public double getOrderTax() {
        return orderTax;
    }

    public double getDeliveryPersonRating() {
        return deliveryPersonRating;
    }

    /**
     * Returns the same list reference the model holds, not a copy, so changes made through it
     * alter this model's item list.
     */
    public List<ItemListItem> getItemList() {
        return itemList;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public double getOrderItemTotal() {
        return orderItemTotal;
    }

    public String getUsedPromoCodeName() {
        return usedPromoCodeName;
    }

    public double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    /**
     * Returns the stored total as received; it is not worked out from the item total, costs, tax
     * or discounts.
     */
    public double getOrderTotalPay() {
        return orderTotalPay;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Returns 0 when the settle status key was missing from the JSON and no setter was called.
     */
    public int getStorePaySettleStatus() {
        return storePaySettleStatus;
    }
}
