/*
 * Gson model of a live TV stream response: six keys map to strings and video maps to a list of
 * VideoItem. A source is reached by walking getVideo, then getSd on an entry, then the Sd getters;
 * each level is null when its JSON key is absent.
 */
package com.app.klikfilm.models.liveStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TvLiveStream{

	@SerializedName("access")
	private String access;

	@SerializedName("allowed")
	private String allowed;

	@SerializedName("code")
	private String code;

	@SerializedName("playId")
	private String playId;

	@SerializedName("playerBackgroundUrl")
	private String playerBackgroundUrl;

	/**
	 * This VideoItem is the same-package liveStream class, not the http.pojo VideoItem used by the
	 * highlight models.
	 */
	@SerializedName("video")
	private List<VideoItem> video;

	@SerializedName("title")
	private String title;

	public void setPlayId(String playId){
		this.playId = playId;
	}

	public String getPlayId(){
		return playId;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setAccess(String access){
		this.access = access;
	}

	public String getAccess(){
		return access;
	}

	public void setAllowed(String allowed){
		this.allowed = allowed;
	}

	public String getAllowed(){
		return allowed;
	}

	public void setPlayerBackgroundUrl(String playerBackgroundUrl){
		this.playerBackgroundUrl = playerBackgroundUrl;
	}

	public String getPlayerBackgroundUrl(){
		return playerBackgroundUrl;
	}

	public void setVideo(List<VideoItem> video){
		this.video = video;
	}

	public List<VideoItem> getVideo(){
		return video;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}
}
