/*
 * Wires AdsDialog's views for ButterKnife. The constructor, reached through ButterKnife.bind,
 * finds the ad image and close views in the inflated layout, stores the image in ivAds, and routes
 * their clicks to onAdsClick and onCloseClick. unbind reverses all of this and may run only once.
 */
package com.app.klikfilm.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class AdsDialog_ViewBinding implements Unbinder {
    private AdsDialog target;
    /**
     * The bound views are kept so that unbind can detach their listeners later.
     */
    private View adsView;
    private View closeView;

    public AdsDialog_ViewBinding(final AdsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.iv_ads, "field 'ivAds' and method 'onAdsClick'");
        target.ivAds = Utils.castView(view, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        adsView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a rapid double
        // tap calls onAdsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdsDialog target = this.target;
        // target is cleared below, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAds = null;

        adsView.setOnClickListener(null);
        adsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
