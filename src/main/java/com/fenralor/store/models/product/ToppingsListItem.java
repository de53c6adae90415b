/*
 * Gson model for one topping entry; @SerializedName maps the snake_case JSON keys onto the fields,
 * and Lombok generates getters, setters and toString.
 */
package com.fenralor.store.models.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ToppingsListItem{

	@SerializedName("amount")
	private String amount;

	@SerializedName("category_id")
	private int categoryId;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	@SerializedName("is_deleted")
	private int isDeleted;

	@SerializedName("category_name")
	private String category;

	@SerializedName("is_first")
	private boolean isFirst;

	/**
	 * Builds an item in code rather than from JSON; isFirst is not a parameter here, so it stays
	 * false until its setter is called.
	 */
	public ToppingsListItem(String amount, int categoryId, String name, int id, int isDeleted, String category) {
		this.amount = amount;
		this.categoryId = categoryId;
		this.name = name;
		this.id = id;
		this.isDeleted = isDeleted;
		this.category = category;
	}
}
