/*
 * Extends the top bar binding so that clicks on the search button reach onSearchButtonClick
 * through a debouncing listener. The constructor lets the parent bind its views first, and unbind
 * releases this button before calling the parent's unbind.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class SearchTopBarActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private SearchTopBarActivity target;

  private View view7f08013d;

  public SearchTopBarActivity_ViewBinding(SearchTopBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTopBarActivity_ViewBinding(final SearchTopBarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClick'");
    view7f08013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated call throws here, before it reaches super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08013d.setOnClickListener(null);
    view7f08013d = null;

    super.unbind();
  }
}
