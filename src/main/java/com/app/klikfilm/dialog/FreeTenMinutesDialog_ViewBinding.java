/*
 * Binds FreeTenMinutesDialog's checkbox to onDontAskCheck and its accept button to onSubmitClick,
 * and detaches both listeners in unbind. The checkbox handler forwards every change of checked
 * state without debouncing. The accept handler is debounced against rapid repeat taps.
 */
package com.app.klikfilm.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class FreeTenMinutesDialog_ViewBinding implements Unbinder {
    private FreeTenMinutesDialog target;
    private View dontAskView;
    private View acceptView;

    public FreeTenMinutesDialog_ViewBinding(final FreeTenMinutesDialog target, View source) {
        this.target = target;

        View view;
        // The cast below requires cb_dont_ask to be a CompoundButton such as a CheckBox; any other
        // view type fails with a ClassCastException.
        view = Utils.findRequiredView(source, R.id.cb_dont_ask, "method 'onDontAskCheck'");
        dontAskView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state, passed on unchanged so that the stored preference
                // mirrors the box.
                target.onDontAskCheck(p1);
            }
        });
        // findRequiredView throws if btn_accept is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onSubmitClick'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        FreeTenMinutesDialog target = this.target;
        // target doubles as a bound flag: it is cleared just below, so a repeat unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        ((CompoundButton) dontAskView).setOnCheckedChangeListener(null);
        dontAskView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
