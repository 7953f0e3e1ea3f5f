/*
 * Binds the token input and the USSD text into a LoginWithTokenActivity and routes clicks on the
 * USSD text, the submit button and the alternate-login text to its handlers. tvUssd is both a
 * field and a click target, so its view is looked up once and then cast, not looked up twice. The
 * three clicked views are kept privately for unbind, which clears their listeners and the
 * activity's two fields and rejects a repeat call.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LoginWithTokenActivity_ViewBinding implements Unbinder {
  private LoginWithTokenActivity target;

  private View view7f0903a0;

  private View view7f09009b;

  private View view7f09038f;

  public LoginWithTokenActivity_ViewBinding(LoginWithTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithTokenActivity_ViewBinding(final LoginWithTokenActivity target, View source) {
    this.target = target;

    View view;
    target.tokenInput = Utils.findRequiredViewAsType(source, R.id.et_token, "field 'tokenInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ussd, "field 'tvUssd' and method 'onUssdClick'");
    // castView throws if the view found under tv_ussd is not a TextView, and names the field in
    // the message.
    target.tvUssd = Utils.castView(view, R.id.tv_ussd, "field 'tvUssd'", TextView.class);
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUssdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_token, "method 'onSubmitButtonClick'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smartfren, "method 'onSmartfrenClick'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmartfrenClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithTokenActivity target = this.target;
    // The target is read and cleared first, so a second unbind lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenInput = null;
    target.tvUssd = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
