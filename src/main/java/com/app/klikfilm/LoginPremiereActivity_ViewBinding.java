/*
 * Binds the logo image and the two text inputs into a LoginPremiereActivity and routes clicks on
 * the login button, register text and back button to its three handlers. The constructor must run
 * after the activity's layout is present, since every lookup is required and throws on a missing
 * or wrongly typed view. The three clicked views are held privately so unbind can clear their
 * listeners. unbind also nulls the activity's fields and rejects a second call.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LoginPremiereActivity_ViewBinding implements Unbinder {
  private LoginPremiereActivity target;

  private View view7f090087;

  private View view7f090386;

  private View view7f09007b;

  public LoginPremiereActivity_ViewBinding(LoginPremiereActivity target) {
    // Searches from the window's decor view, which covers the whole view tree of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPremiereActivity_ViewBinding(final LoginPremiereActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.top_bar_logo, "field 'ivLogo'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view7f090087 = view;
    // Debounced, so a quick burst of taps on login runs formValidation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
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
    LoginPremiereActivity target = this.target;
    // The target is read and cleared first, so a second unbind lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etEmail = null;
    target.etPassword = null;

    // Detaching the listeners releases the anonymous classes that keep a reference to the
    // activity.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
