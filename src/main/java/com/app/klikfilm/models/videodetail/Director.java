/*
 * Tags a video-detail entry as a director; its state comes entirely from BaseVideoDetail.
 */
package com.app.klikfilm.models.videodetail;

public class Director extends BaseVideoDetail {
}
