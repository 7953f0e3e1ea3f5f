/*
 * Gson model of one ad: the JSON keys material, skip, type and click fill four fields, with skip
 * and click parsed into nested Skip and Click objects. A key absent from the JSON leaves its field
 * null.
 */
package com.app.klikfilm.models.ads;

import com.google.gson.annotations.SerializedName;

public class Ads {

	@SerializedName("material")
	private String material;

	@SerializedName("skip")
	private Skip skip;

	@SerializedName("type")
	private String type;

	@SerializedName("click")
	private Click click;

	public void setMaterial(String material){
		this.material = material;
	}

	public String getMaterial(){
		return material;
	}

	public void setSkip(Skip skip){
		this.skip = skip;
	}

	public Skip getSkip(){
		return skip;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setClick(Click click){
		this.click = click;
	}

	public Click getClick(){
		return click;
	}
}
