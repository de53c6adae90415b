/*
 * One element of the currency_list array, which Gson binds through the JSON keys; Lombok supplies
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
public class CurrencyListItem {

	@SerializedName("currency_name")
	private String currencyName;

	@SerializedName("currency_symbol")
	private String currencySymbol;

	@SerializedName("currency_id")
	private int currencyId;
}
