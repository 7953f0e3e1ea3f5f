/*
 * Binds rvProducts and installs debounced click listeners on StoreFullFragment's cart and status
 * views, calling its two handlers. unbind clears the field and both listeners, and it may be
 * called only once.
 */
package com.app.klikfilm.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StoreFullFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private StoreFullFragment target;

    private View view7f090344;
    private View view7f090352;

    @UiThread
    public StoreFullFragment_ViewBinding(final StoreFullFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout has no RecyclerView with this id.
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvCart, "method 'onClickCartOrder'");
        view7f090344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCartOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStatusOrder, "method 'onClickStatusOrder'");
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStatusOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFullFragment target = this.target;
        // A second unbind call fails here instead of dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProducts = null;

        // Removing the listeners releases the references the anonymous listeners hold to target.
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
    }
}
