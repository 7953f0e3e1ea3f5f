/*
 * Generated ButterKnife binder that looks up the two password fields and the submit button of
 * ChangePasswordActivity under a root view, then undoes those links on unbind.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomEditText;

import net.klikfilm.app.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f090099;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etRetypePass = Utils.findRequiredViewAsType(source, R.id.et_retype_pass, "field 'etRetypePass'", CustomEditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    // The button is kept in view7f090099 only so that unbind can detach its click listener.
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ButterKnife's debouncing listener forwards taps to onSubmit.
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRetypePass = null;
    target.etNewPass = null;

    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
