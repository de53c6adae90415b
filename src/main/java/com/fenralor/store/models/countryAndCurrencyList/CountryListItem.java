/*
 * One element of the country_list array, which Gson binds through the JSON keys; Lombok supplies
 * the getters, setters and toString.
 */
package com.fenralor.store.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class CountryListItem {

	@SerializedName("country_code")
	private String countryCode;

	@SerializedName("country_name")
	private String countryName;

	@SerializedName("country_id")
	private int countryId;
}
