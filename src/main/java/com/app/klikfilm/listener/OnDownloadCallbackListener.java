/*
 * Callback pair that reports progress for a list of video details, and reports a cancellation.
 */
package com.app.klikfilm.listener;

import com.app.klikfilm.models.VideoDetail;

import java.util.List;

public interface OnDownloadCallbackListener {

    void onProgress(List<VideoDetail> item, int progress, boolean finished);
    void onCancelation();


}
