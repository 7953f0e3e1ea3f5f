/*
 * Connects RegisterActivity's e-mail and password fields and its OK, login and back click targets
 * to views found under a root view, and removes those links again in unbind. The one-argument
 * constructor uses the window's decor view as that root. unbind may run only once.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View btnOk;
    private View tvLogin;
    private View btnBack;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted name identifies the field or method in that error.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on OK normally
        // calls onSubmitClick once.
        btnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        tvLogin = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
        tvLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        btnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonBackClick'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled first, so a second unbind hits the null check
        // and throws instead of clearing twice.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;

        btnOk.setOnClickListener(null);
        btnOk = null;
        tvLogin.setOnClickListener(null);
        tvLogin = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
