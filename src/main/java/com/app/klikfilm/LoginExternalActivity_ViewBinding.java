/*
 * Binds the login screen's views into a LoginExternalActivity and wires six clickable views to its
 * sign-in, phone, reset-password and submit handlers. The constructor looks up each view by id
 * under a root view and stores eleven of them straight into the activity's fields. It also keeps
 * the six clicked views in private fields, only so that unbind can detach their listeners later.
 * Construction must happen after the activity's layout is in place, because every lookup is
 * required and throws when the id is absent. unbind reverses this work once, and a second call
 * throws.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;
import com.github.florent37.shapeofview.shapes.RoundRectView;

import net.klikfilm.app.R;

public class LoginExternalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here means the binding has already been cleared.
   */
  private LoginExternalActivity target;

  /**
   * Each clicked view is kept so unbind can remove the listener attached to it.
   */
  private View view7f090089;

  private View view7f090088;

  private View view7f09008a;

  private View view7f090090;

  private View view7f090084;

  private View view7f09009a;

  public LoginExternalActivity_ViewBinding(LoginExternalActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginExternalActivity_ViewBinding(final LoginExternalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", CustomTextView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", CustomTextView.class);
    target.vBtnOk = Utils.findRequiredViewAsType(source, R.id.view_btn_ok, "field 'vBtnOk'", RoundRectView.class);
    target.vBtnForget = Utils.findRequiredViewAsType(source, R.id.view_btn_forget, "field 'vBtnForget'", RoundRectView.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'vLine'", LinearLayout.class);
    target.vGoogle = Utils.findRequiredViewAsType(source, R.id.view_google, "field 'vGoogle'", RoundRectView.class);
    target.vFacebook = Utils.findRequiredViewAsType(source, R.id.view_facebook, "field 'vFacebook'", RoundRectView.class);
    target.vTwitter = Utils.findRequiredViewAsType(source, R.id.view_twitter, "field 'vTwitter'", RoundRectView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'vPhone'", RoundRectView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Handlers are wrapped in DebouncingOnClickListener, which drops further clicks that arrive
    // before the first one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_login_google, "method 'onGoogleSign'");
    // The local view variable is reused for every button, so its reference is copied to a
    // dedicated field before the next lookup overwrites it.
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "method 'onFacebookSign'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_twitter, "method 'onTwitterSign'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onPhone'");
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_pass, "method 'onResetPassword'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_email, "method 'onSubmit'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginExternalActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the activity's fields stops it holding views from a layout that is being torn down.
    target.tvError = null;
    target.tvLoginTitle = null;
    target.vBtnOk = null;
    target.vBtnForget = null;
    target.vLine = null;
    target.vGoogle = null;
    target.vFacebook = null;
    target.vTwitter = null;
    target.vPhone = null;
    target.etEmail = null;
    target.etPassword = null;

    // Removing each listener drops its anonymous class, which holds the activity through the
    // captured target.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
