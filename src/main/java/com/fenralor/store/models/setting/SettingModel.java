/*
 * Gson model of the store settings reply: charges, minimum order amount, service radius, delivery
 * time and per-day timings, plus the usual status, message code and message.
 */
package com.fenralor.store.models.setting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SettingModel{

	@SerializedName("packaging_charges")
	private double packagingCharges;

	/**
	 * A JSON null or absent key leaves this list null, not empty.
	 */
	@SerializedName("store_timings")
	private List<StoreTimingsItem> storeTimings;

	@SerializedName("order_min_amount")
	private double orderMinAmount;

	@SerializedName("service_radius")
	private double serviceRadius;

	@SerializedName("eta_delivery_time")
	private int etaDeliveryTime;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("message_code")
	private int messageCode;
}
