/*
 * Read-only Gson model holding one string for each of five payment gateway keys; with getters
 * only, values arrive solely through deserialization, and absent keys stay null.
 */
package com.app.klikfilm.models.payment;

import com.google.gson.annotations.SerializedName;

public class Gateway{

	@SerializedName("cc")
	private String cc;

	@SerializedName("telco")
	private String telco;

	@SerializedName("ovo")
	private String ovo;

	@SerializedName("dana")
	private String dana;

	@SerializedName("gopay")
	private String gopay;

	public String getCc() {
		return cc;
	}

	public String getTelco() {
		return telco;
	}

	public String getOvo() {
		return ovo;
	}

	public String getDana() {
		return dana;
	}

	public String getGopay() {
		return gopay;
	}
}
