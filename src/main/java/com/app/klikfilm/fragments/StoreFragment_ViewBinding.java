/*
 * Connects StoreFragment's annotated fields and click handlers to views in the inflated layout,
 * and releases them again in unbind. The constructor looks up each required view by id and assigns
 * the four fields. It then installs a DebouncingOnClickListener on five views, each calling the
 * matching handler on target. The view7f fields keep those five views so unbind can remove their
 * listeners. unbind may run only once: a second call throws, because target has already been
 * cleared.
 */
package com.app.klikfilm.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class StoreFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private StoreFragment target;

    private View view7f09034b;
    private View view7f09034d;
    private View view7f09034c;
    private View view7f090344;
    private View view7f090352;

    @UiThread
    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the exception that is thrown when the id is missing
        // from the layout or the view has a different type.
        target.rvMerchandise = Utils.findRequiredViewAsType(source, R.id.rvMerchandise, "field 'rvMerchandise'", RecyclerView.class);
        target.rvPulsa = Utils.findRequiredViewAsType(source, R.id.rvPulsa, "field 'rvPulsa'", RecyclerView.class);
        target.rvPaketData = Utils.findRequiredViewAsType(source, R.id.rvPaketData, "field 'rvPaketData'", RecyclerView.class);
        target.cartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'cartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMoreMerchandise, "method 'showMoreMerchandise'");
        view7f09034b = view;
        // A debouncing listener ignores repeated clicks in quick succession, so a double tap does
        // not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreMerchandise();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMorePulsa, "method 'showMorePulsa'");
        view7f09034d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMorePulsa();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMorePaketData, "method 'showMorePaketData'");
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMorePaketData();
            }
        });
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
        StoreFragment target = this.target;
        // A second unbind call fails here instead of hitting the listener fields, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views that belong to the
        // destroyed layout.
        target.rvMerchandise = null;
        target.rvPulsa = null;
        target.rvPaketData = null;
        target.cartCount = null;

        // Removing each listener cuts the link from the view back to target that the anonymous
        // listener holds.
        view7f09034b.setOnClickListener(null);
        view7f09034b = null;
        view7f09034d.setOnClickListener(null);
        view7f09034d = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
    }
}
