/*
 * Callback for a tap on a MoviePojo row, given the tapped view and its item.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;

import com.app.klikfilm.models.testModel.MoviePojo;

public interface CalestialItemClickListener {
    void onItemClick(View v, MoviePojo item);
}
