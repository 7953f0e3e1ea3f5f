/*
 * Holds five string values, each with a plain getter and setter and no checks, so any field stays
 * null until it is set.
 */
package com.app.klikfilm.network.response.verify;

public class Result {
	private String msisdn;
	private String member;
	/**
	 * Kept as raw text, because nothing here parses the date or checks its format.
	 */
	private String exp_date;
	private String network_code;
	private String keyword;

	public String getMsisdn() {
		return msisdn;
	}

	public String getMember() {
		return member;
	}

	public String getExp_date() {
		return exp_date;
	}

	public String getNetwork_code() {
		return network_code;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}

	public void setNetwork_code(String network_code) {
		this.network_code = network_code;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
