/*
 * Connects RegisterPremiereActivity's logo, e-mail and password fields and its OK, login and back
 * click targets to views under a root. It first lets BackTopBarActivity_ViewBinding bind its own
 * views. unbind clears this class's links, then the parent's, and throws if called twice.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class RegisterPremiereActivity_ViewBinding extends BackTopBarActivity_ViewBinding {
    private RegisterPremiereActivity target;

    private View btnOk;
    private View tvLogin;
    private View btnBack;

    public RegisterPremiereActivity_ViewBinding(RegisterPremiereActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPremiereActivity_ViewBinding(final RegisterPremiereActivity target, View source) {
        // The parent binding runs first, so its views are wired before this class binds its own.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.top_bar_logo, "field 'ivLogo'", ImageView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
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
        // btn_back is wired to onBackButtonClick, which this activity overrides, so taps reach the
        // subclass version.
        btnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPremiereActivity target = this.target;
        // A repeated unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.etEmail = null;
        target.etPassword = null;

        btnOk.setOnClickListener(null);
        btnOk = null;
        tvLogin.setOnClickListener(null);
        tvLogin = null;
        btnBack.setOnClickListener(null);
        btnBack = null;

        // The parent's unbind runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
