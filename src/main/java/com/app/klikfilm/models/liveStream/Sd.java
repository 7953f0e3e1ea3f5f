/*
 * Gson model of one source inside a live stream video entry: file, licenseServer and token strings
 * with a getter and setter each. Instances arrive in the sd list held by VideoItem.
 */
package com.app.klikfilm.models.liveStream;

import com.google.gson.annotations.SerializedName;

public class Sd{

	@SerializedName("file")
	private String file;

	@SerializedName("licenseServer")
	private String licenseServer;

	@SerializedName("token")
	private String token;

	public void setFile(String file){
		this.file = file;
	}

	public String getFile(){
		return file;
	}

	public void setLicenseServer(String licenseServer){
		this.licenseServer = licenseServer;
	}

	public String getLicenseServer(){
		return licenseServer;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}
}
