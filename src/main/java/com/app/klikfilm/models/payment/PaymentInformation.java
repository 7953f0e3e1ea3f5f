/*
 * Read-only Gson model of one payment option: duration as an int that is 0 when absent, code,
 * price and type as strings, and a nested Wording. Price stays text, so callers must parse it
 * themselves.
 */
package com.app.klikfilm.models.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentInformation{

	@SerializedName("duration")
	private int duration;

	@SerializedName("code")
	private String code;

	@SerializedName("price")
	private String price;

	@SerializedName("type")
	private String type;

	@SerializedName("wording")
	private Wording wording;

	public int getDuration() {
		return duration;
	}

	public String getCode() {
		return code;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public Wording getWording() {
		return wording;
	}
}
