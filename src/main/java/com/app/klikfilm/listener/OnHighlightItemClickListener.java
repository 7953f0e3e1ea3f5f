/*
 * Click callback that receives the clicked view, its position and the video item.
 */
package com.app.klikfilm.listener;

import android.view.View;

import com.app.klikfilm.http.pojo.VideoItem;

public interface OnHighlightItemClickListener {
    void onHiglightItem(View view, int position, VideoItem videoItem);
}
