package com.app.klikfilm.adapter;

import android.view.View;

import com.app.klikfilm.http.pojo.VideoItem;

/**
 * Hears a tap on a title of a list.
 */
public interface VideoItemClickListener {
    void onItemClick(View view, VideoItem item);
}
