/*
 * Gson model of an ad's click target: the url string plus an integer able value, which stays 0
 * when the key is absent.
 */
package com.app.klikfilm.models.ads;

import com.google.gson.annotations.SerializedName;

public class Click{

	@SerializedName("url")
	private String url;

	@SerializedName("able")
	private int able;

	public void setAble(int able){
		this.able = able;
	}

	public int getAble(){
		return able;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}
}
