/*
 * Looks up the phone field and the submit button in the given root view, stores the field on the
 * activity and sends debounced submit clicks to onSubmitButtonClick; unbind reverses both and may
 * run only once.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class InputSmartfrenActivity_ViewBinding implements Unbinder {
  private InputSmartfrenActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view7f0901ab;

  public InputSmartfrenActivity_ViewBinding(InputSmartfrenActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must be
    // set before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InputSmartfrenActivity_ViewBinding(final InputSmartfrenActivity target, View source) {
    this.target = target;

    View view;
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_token, "method 'onSubmitButtonClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputSmartfrenActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInput = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
