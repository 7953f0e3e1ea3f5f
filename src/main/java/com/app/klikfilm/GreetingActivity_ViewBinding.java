/*
 * Binds GreetingActivity's two text views and its OK button, whose debounced click calls onOkay;
 * unbind clears them and throws if called twice.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class GreetingActivity_ViewBinding implements Unbinder {
  private GreetingActivity target;

  private View okView;

  public GreetingActivity_ViewBinding(GreetingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GreetingActivity_ViewBinding(final GreetingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", CustomTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_otp, "field 'tvMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkay'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkay();
      }
    });
  }

  @Override
  public void unbind() {
    GreetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMember = null;
    target.tvMessage = null;

    // Removing the listener keeps the button from calling onOkay on an unbound activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}
