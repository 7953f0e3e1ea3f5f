/*
 * Connects GalaPremierActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and wires the share and play buttons to their handlers. unbind undoes both
 * before calling the parent binding's unbind.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class GalaPremierActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
    private GalaPremierActivity target;

    private View actionShareView;
    private View actionPlayView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public GalaPremierActivity_ViewBinding(GalaPremierActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GalaPremierActivity_ViewBinding(GalaPremierActivity target, View source) {
        // The parent binding runs first so the inherited top-bar views are bound too;
        // findRequiredView throws if an id is missing from the layout.
        super(target, source);

        this.target = target;

        View view;
        target.movieThumbnailIv = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'movieThumbnailIv'", ImageView.class);
        target.movieTitleTv = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitleTv'", TextView.class);
        target.tvSinopsis = Utils.findRequiredViewAsType(source, R.id.ctv_sinopsis_title, "field 'tvSinopsis'", TextView.class);
        target.movieDescTv = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescTv'", TextView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'layoutLoading'", LinearLayout.class);
        target.circularLoading = Utils.findRequiredViewAsType(source, R.id.circular_loading, "field 'circularLoading'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.detail_action_share, "method 'onActionShareClick'");
        actionShareView = view;
        // The debouncing listener ignores a click that follows another too quickly, so one double
        // tap cannot open two share dialogs or two players.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_action_play, "method 'onActionPlayClick'");
        actionPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionPlayClick();
            }
        });
    }

    @Override
    public void unbind() {
        GalaPremierActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.movieThumbnailIv = null;
        target.movieTitleTv = null;
        target.tvSinopsis = null;
        target.movieDescTv = null;
        target.layoutLoading = null;
        target.circularLoading = null;

        // Removing the listeners means the buttons no longer call into the activity after
        // unbinding.
        actionShareView.setOnClickListener(null);
        actionShareView = null;

        actionPlayView.setOnClickListener(null);
        actionPlayView = null;

        super.unbind();
    }
}
