package com.app.klikfilm.http.pojo;

import java.util.List;

/**
 * Envelope with the list of banner videos under "banner".
 */
public class BannersResponse extends AbResponse {

    public List<VideoItem> banner;
}
