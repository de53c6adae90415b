/*
 * One order as Gson reads it from the JSON keys; it implements Serializable so that a HomeModel
 * holding lists of it can be serialized too.
 */
package com.fenralor.store.models.home_pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Getter
public class Orders implements Serializable {

	@SerializedName("order_no")
	private String orderNo;

	/**
	 * Status, payment type and order type are int codes, and a missing key gives 0.
	 */
	@SerializedName("order_status")
	private int orderStatus;

	@SerializedName("delivery_address")
	private String deliveryAddress;

	@SerializedName("payment_type")
	private int paymentType;

	@SerializedName("total_amount")
	private double totalAmount;

	@SerializedName("order_product_list")
	private String orderProductList;

	@SerializedName("customer_name")
	private String customerName;

	/**
	 * The combined date-time and the separate date and time are three Strings, each filled only
	 * from its own key.
	 */
	@SerializedName("schedule_order_date_time")
	private String scheduleOrderDateTime;

	@SerializedName("schedule_order_date")
	private String scheduleOrderDate;

	@SerializedName("schedule_order_time")
	private String scheduleOrderTime;

	@SerializedName("order_id")
	private int orderId;

	@SerializedName("customer_id")
	private int customerId;

	@SerializedName("order_type")
	private int orderType;
}
