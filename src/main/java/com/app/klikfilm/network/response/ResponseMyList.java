/*
 * Sets the generic response wrapper's payload to a single VideoPlayList object.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.models.VideoPlayList;

public class ResponseMyList extends Response<VideoPlayList> {
}
