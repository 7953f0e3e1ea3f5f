/*
 * Binds the login screen's two email and password fields and four clickable views to a
 * LoginActivity, and forwards each click to one of its handler methods. The constructor looks up
 * every view and attaches the listeners, and unbind reverses this in the same order. A binding can
 * be unbound only once.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach its listener later.
   */
  private View view7f090087;

  private View view7f090367;

  private View view7f090386;

  private View view7f09007b;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root view given, the activity's decor view is used, so the lookups below search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the id is absent or the view has another type,
    // instead of leaving a null field.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view7f090087 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so onLoginClick is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "method 'onForgotPasswordClick'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
