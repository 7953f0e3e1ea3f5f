/*
 * Butter Knife binding for ThematicActivity. The constructor finds each required view in source,
 * assigns it to the activity's fields and wires the three click targets to onRetry,
 * onGoToDownloadedList and onCategoryDropdownClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as source. unbind undoes all of this by nulling the
 * activity's fields and detaching the listeners, and it may run only once.
 */
package com.app.klikfilm.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.SearchTopBarActivity_ViewBinding;

import net.klikfilm.app.R;

public class ThematicActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
    private ThematicActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f090388;

    private View view7f090364;

    private View view7f090322;

    public ThematicActivity_ViewBinding(ThematicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThematicActivity_ViewBinding(final ThematicActivity target, View source) {
        // The base binding is built first, with the same target and source.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the view or the
        // view has the wrong type, so the layout and these fields must stay in step.
        target.selectedThematicCategory = Utils.findRequiredViewAsType(source, R.id.selected_thematic_category, "field 'selectedThematicCategory'", TextView.class);
        target.thematicCategoryList = Utils.findRequiredViewAsType(source, R.id.thematic_category_list, "field 'thematicCategoryList'", RecyclerView.class);
        target.movieList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'movieList'", RecyclerView.class);
        target.loadMoreProgress = Utils.findRequiredViewAsType(source, R.id.loadMore, "field 'loadMoreProgress'", LinearLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'layoutLoading'", LinearLayout.class);
        target.circularLoading = Utils.findRequiredViewAsType(source, R.id.circular_loading, "field 'circularLoading'", LinearLayout.class);
        target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.alert_no_internet, "field 'layoutNoInternet'", RelativeLayout.class);
        // A single lookup serves both the tvRetry field and the retry click method.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onRetry'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        view7f090388 = view;
        // The debouncing listener ignores further taps until the first click has been handled, so
        // a double tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvGoDownloadedList' and method 'onGoToDownloadedList'");
        target.tvGoDownloadedList = Utils.castView(view, R.id.tv_download, "field 'tvGoDownloadedList'", TextView.class);
        view7f090364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToDownloadedList();
            }
        });
        // The dropdown container is bound only for its click, and no field holds it.
        view = Utils.findRequiredView(source, R.id.thematic_category_container, "method 'onCategoryDropdownClick'");
        view7f090322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryDropdownClick();
            }
        });
    }

    @Override
    public void unbind() {
        ThematicActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedThematicCategory = null;
        target.thematicCategoryList = null;
        target.movieList = null;
        target.loadMoreProgress = null;
        target.layoutLoading = null;
        target.circularLoading = null;
        target.layoutNoInternet = null;
        target.tvRetry = null;
        target.tvGoDownloadedList = null;

        view7f090388.setOnClickListener(null);
        view7f090388 = null;
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
        view7f090322.setOnClickListener(null);
        view7f090322 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
