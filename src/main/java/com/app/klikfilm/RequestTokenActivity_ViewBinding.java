/*
 * Binds a RequestTokenActivity's token input and USSD text view, and sends clicks on the USSD text
 * and the submit button to the activity's handlers through debouncing listeners. The constructor
 * looks up each required view under the given root view, and unbind clears the fields and
 * listeners.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class RequestTokenActivity_ViewBinding implements Unbinder {
  private RequestTokenActivity target;

  private View view7f0801da;

  private View view7f0801a6;

  public RequestTokenActivity_ViewBinding(RequestTokenActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RequestTokenActivity_ViewBinding(final RequestTokenActivity target, View source) {
    this.target = target;

    View view;
    target.tokenInput = Utils.findRequiredViewAsType(source, R.id.token_input, "field 'tokenInput'", EditText.class);
    // The USSD view is looked up once and serves as both the bound field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_ussd, "field 'tvUssd' and method 'onUssdClick'");
    target.tvUssd = Utils.castView(view, R.id.tv_ussd, "field 'tvUssd'", TextView.class);
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUssdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_submit_btn, "method 'onSubmitButtonClick'");
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestTokenActivity target = this.target;
    // The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenInput = null;
    target.tvUssd = null;

    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
  }
}
