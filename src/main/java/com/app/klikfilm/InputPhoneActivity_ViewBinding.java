/*
 * Binds InputPhoneActivity's annotated view fields to views found by id, and routes clicks on the
 * submit button to onSubmitClick. unbind clears those fields and the click listener, and can
 * succeed only once.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomEditText;
import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;

    /**
     * Holds the submit button so unbind can remove its listener.
     */
    private View view7f090099;

    public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
        // Searches the window's decor view, so the layout has to be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, which stops
        // binding with a message naming the field.
        target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CustomEditText.class);
        target.tvPhoneCaption = Utils.findRequiredViewAsType(source, R.id.tv_phone_caption, "field 'tvPhoneCaption'", CustomTextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
        view7f090099 = view;
        // The debouncing listener drops extra clicks arriving in quick succession, which limits
        // repeated submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        InputPhoneActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPayment = null;
        target.etPhone = null;
        target.tvPhoneCaption = null;
        target.tvTotal = null;
        target.tvError = null;

        view7f090099.setOnClickListener(null);
        view7f090099 = null;
    }
}
