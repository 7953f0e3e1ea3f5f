/*
 * Binds the back button of a BackTopBarActivity on top of whatever the parent TopBarActivity
 * binding sets up. The constructor chains to the parent first, then looks up R.id.btn_back and
 * forwards debounced clicks to onBackButtonClick. unbind clears this class's listener and view
 * reference before calling the parent's unbind, and a second call throws.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class BackTopBarActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private BackTopBarActivity target;

  private View view7f080093;

  public BackTopBarActivity_ViewBinding(BackTopBarActivity target) {
    // The one-argument form searches from the window's decor view, so it only finds btn_back once
    // the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public BackTopBarActivity_ViewBinding(final BackTopBarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming onBackButtonClick if the layout has no btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled straight after the check, so any repeat call to unbind fails here rather
    // than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080093.setOnClickListener(null);
    view7f080093 = null;

    super.unbind();
  }
}
