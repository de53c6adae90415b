/*
 * Gson model for one day's store hours; open and close times stay strings, and isCheck maps a
 * camelCase key, unlike the snake_case keys beside it.
 */
package com.fenralor.store.models.setting;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class StoreTimingsItem{

	@SerializedName("isCheck")
	private boolean isCheck;

	@SerializedName("open_time")
	private String openTime;

	@SerializedName("close_time")
	private String closeTime;

	@SerializedName("day")
	private String day;

}
