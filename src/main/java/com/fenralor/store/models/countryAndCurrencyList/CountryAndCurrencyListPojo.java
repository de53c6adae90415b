/*
 * Gson fills these fields from a response holding status codes, a message, and country and
 * currency arrays, matching each @SerializedName key; Lombok generates the accessors and toString.
 */
package com.fenralor.store.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class CountryAndCurrencyListPojo {

	@SerializedName("message_code")
	private int messageCode;

	/**
	 * Left null, not empty, when the JSON lacks this key.
	 */
	@SerializedName("currency_list")
	private List<CurrencyListItem> currencyList;

	@SerializedName("message")
	private String message;

	@SerializedName("country_list")
	private List<CountryListItem> countryList;

	@SerializedName("status")
	private int status;
}
