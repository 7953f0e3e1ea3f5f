/*
 * Click callback that receives the clicked view and its position in a list.
 */
package com.app.klikfilm.listener;

import android.view.View;

public interface OnItemClickListener<T>{
    void onItemClick(View view, int position);
}
