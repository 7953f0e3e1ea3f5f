/*
 * Fills a SearchResultAdapter.ViewHolder with the title text view and the thumbnail image of one
 * search result row, and clears them again on unbind. The views are looked up by id in the row
 * view. A view missing from the layout makes construction fail, and a second unbind throws.
 */
package com.app.klikfilm.adapter.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'textView'", CustomTextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.thumbnail = null;
  }
}
