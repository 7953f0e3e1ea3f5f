/*
 * Gson model pairing the options string with a Gateway holding one string per payment gateway.
 */
package com.app.klikfilm.models.payment;

import com.google.gson.annotations.SerializedName;

public class Wording{

	@SerializedName("options")
	private String options;

	@SerializedName("gateway")
	private Gateway gateway;

	public String getOptions() {
		return options;
	}

	public Gateway getGateway() {
		return gateway;
	}
}
