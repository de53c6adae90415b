/*
 * Holds one offer reply as read by Gson: each field is filled from the JSON key named in its
 * annotation, and setters, getters and toString only copy values in or out. The discount fields
 * and the message, status and message code fields sit in the same object, and no method here
 * checks or combines them.
 */
package com.fenralor.store.models.offer;

import com.google.gson.annotations.SerializedName;

public class OfferModel {

    /**
     * A key missing from the JSON leaves its field at the Java default, so 0 and 0.0 cannot be
     * told apart from a zero that was sent; amounts are rounded to the nearest float when read.
     */
    @SerializedName("offer_min_bill_amount")
    private float offerMinBillAmount;

    @SerializedName("offer_discount_type")
    private int offerDiscountType;

    @SerializedName("offer_discount")
    private float offerDiscount;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;

    public void setOfferMinBillAmount(float offerMinBillAmount) {
        this.offerMinBillAmount = offerMinBillAmount;
    }

    public void setOfferDiscountType(int offerDiscountType) {
        this.offerDiscountType = offerDiscountType;
    }

    public void setOfferDiscount(float offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    @Override
    public String toString() {
        // With nothing set, the result is "OfferModel(offerMinBillAmount=0.0, offerDiscountType=0,
        // offerDiscount=0.0, message=null, status=0, messageCode=0)", because null strings
        // concatenate as "null".
        return
                "OfferModel(" +
                        "offerMinBillAmount=" + offerMinBillAmount +
                        ", offerDiscountType=" + offerDiscountType +
                        ", offerDiscount=" + offerDiscount +
                        ", message=" + message +
                        ", status=" + status +
                        ", messageCode=" + messageCode +
                        ")";
    }

    public float getOfferMinBillAmount() {
        return offerMinBillAmount;
    }

    public int getOfferDiscountType() {
        return offerDiscountType;
    }

    public float getOfferDiscount() {
        return offerDiscount;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
