/*
 * Sets the generic response wrapper's payload to a list of video items.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.http.pojo.VideoItem;

import java.util.List;

public class ResponseBanner extends Response<List<VideoItem>> {
}
