/*
 * Connects RequestCodeActivity's phone input and login caption, plus its submit, register and back
 * click targets, to views under a root view. By default that root is the window's decor view.
 * unbind detaches each listener, nulls every reference, and throws if repeated.
 */
package com.app.klikfilm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomEditText;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class RequestCodeActivity_ViewBinding implements Unbinder {
    private RequestCodeActivity target;

    private View btnSubmit;
    private View tvRegister;
    private View btnBack;

    public RequestCodeActivity_ViewBinding(RequestCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequestCodeActivity_ViewBinding(final RequestCodeActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or the view has another type, naming the
        // field in the error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CustomEditText.class);
        target.tvLoginCaption = Utils.findRequiredViewAsType(source, R.id.tv_login_caption, "field 'tvLoginCaption'", CustomTextView.class);
        btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        // The debouncing listener suppresses rapid repeat taps, so one press of submit normally
        // starts one membership check.
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        tvRegister = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegister'");
        tvRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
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
        RequestCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the activity's fields, so a second call fails at the null
        // check.
        this.target = null;

        target.etPhone = null;
        target.tvLoginCaption = null;

        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
        tvRegister.setOnClickListener(null);
        tvRegister = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
