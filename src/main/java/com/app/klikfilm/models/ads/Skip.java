/*
 * Gson model of ad skip settings; after is typed Object, so Gson keeps whatever JSON type arrives,
 * for instance a number as Double.
 */
package com.app.klikfilm.models.ads;

import com.google.gson.annotations.SerializedName;

public class Skip{

	@SerializedName("after")
	private Object after;

	@SerializedName("able")
	private int able;

	public void setAble(int able){
		this.able = able;
	}

	public int getAble(){
		return able;
	}

	public void setAfter(Object after){
		this.after = after;
	}

	public Object getAfter(){
		return after;
	}
}
