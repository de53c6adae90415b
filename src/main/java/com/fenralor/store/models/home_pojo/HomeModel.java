/*
 * Gson binds a home response into four order lists grouped by stage, plus status codes, a message
 * and app-version fields; Serializable lets the whole object, including its Orders, go through
 * Java serialization.
 */
package com.fenralor.store.models.home_pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class HomeModel implements Serializable {

	/**
	 * Each list is null, not empty, when its key is missing from the JSON.
	 */
	@SerializedName("pending_orders")
	private List<Orders> pendingOrders;

	@SerializedName("accepted_orders")
	private List<Orders> acceptedOrders;

	@SerializedName("message")
	private String message;

	@SerializedName("processing_order")
	private List<Orders> processingOrder;

	@SerializedName("dispatched_order")
	private List<Orders> dispatchedOrder;

	@SerializedName("status")
	private int status;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("order_status")
	private int orderStatus;

	@SerializedName("app_version")
	private String appVersion;

	@SerializedName("update_app")
	private int updateApp;
}
