/*
 * Wraps a live stream video entry's sd key as a list of Sd sources, null when the key is absent.
 */
package com.app.klikfilm.models.liveStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoItem{

	@SerializedName("sd")
	private List<Sd> sd;

	public List<Sd> getSd() {
		return sd;
	}

	public void setSd(List<Sd> sd) {
		this.sd = sd;
	}
}
