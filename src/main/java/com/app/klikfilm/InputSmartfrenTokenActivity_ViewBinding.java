/*
 * Binds the code field and the submit button found in the given root view: the field is stored on
 * the activity, and debounced clicks call onSubmitButtonClick. unbind clears the field and
 * detaches the listener, and may run only once.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class InputSmartfrenTokenActivity_ViewBinding implements Unbinder {
  private InputSmartfrenTokenActivity target;

  /**
   * Holds the submit button so that unbind can remove its listener.
   */
  private View view7f0901ab;

  public InputSmartfrenTokenActivity_ViewBinding(InputSmartfrenTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputSmartfrenTokenActivity_ViewBinding(final InputSmartfrenTokenActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout without either id fails here instead of later.
    target.tokenInput = Utils.findRequiredViewAsType(source, R.id.et_token, "field 'tokenInput'", EditText.class);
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
    InputSmartfrenTokenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenInput = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
