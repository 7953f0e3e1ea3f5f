/*
 * Callback for a tap on a HistoryPojo row, given the tapped view and its item.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.view.View;

import com.app.klikfilm.models.testModel.HistoryPojo;

public interface HistoryItemClickListener {
    void onItemClick(View v, HistoryPojo item);
}
