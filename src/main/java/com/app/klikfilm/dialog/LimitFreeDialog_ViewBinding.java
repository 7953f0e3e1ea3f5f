/*
 * Attaches a debouncing click listener to LimitFreeDialog's btn_ok that calls onSubmitClick, and
 * clears it in unbind.
 */
package com.app.klikfilm.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LimitFreeDialog_ViewBinding implements Unbinder {
    private LimitFreeDialog target;

    private View okView;

    public LimitFreeDialog_ViewBinding(final LimitFreeDialog target, View source) {
        this.target = target;

        View view;
        // Fails at bind time with an exception if the layout has no btn_ok.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        LimitFreeDialog target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        okView.setOnClickListener(null);
        okView = null;
    }
}
