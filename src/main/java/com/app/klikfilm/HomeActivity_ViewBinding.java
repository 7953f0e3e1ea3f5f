/*
 * Binds HomeActivity's top bar container, highlight list, banner pager with its indicator and the
 * no-internet alert. It also binds two text views that serve both as fields and as click targets,
 * for retry and for the downloaded list. The parent binding is built first and unbound last, after
 * this class clears its own fields and listeners.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import net.klikfilm.app.R;

public class HomeActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
  private HomeActivity target;

  private View retryView;

  private View downloadView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.topBarContainer = Utils.findRequiredView(source, R.id.top_bar_container, "field 'topBarContainer'");
    target.movieList = Utils.findRequiredViewAsType(source, R.id.highlight_movie_list, "field 'movieList'", RecyclerView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'bannerPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_pager_indicator, "field 'pagerIndicator'", PageIndicatorView.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.alert_no_internet, "field 'layoutNoInternet'", RelativeLayout.class);
    // One lookup serves both the field and the listener. castView checks that the found view is a
    // TextView before storing it in tvRetry, and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onRetry'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    // The same pattern applies to the download link, whose click calls onGoToDownloadedList.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvGoDownloadedList' and method 'onGoToDownloadedList'");
    target.tvGoDownloadedList = Utils.castView(view, R.id.tv_download, "field 'tvGoDownloadedList'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToDownloadedList();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarContainer = null;
    target.movieList = null;
    target.bannerPager = null;
    target.pagerIndicator = null;
    target.layoutNoInternet = null;
    target.tvRetry = null;
    target.tvGoDownloadedList = null;

    // Detaching both listeners stops the retry and download views from calling into an unbound
    // activity.
    retryView.setOnClickListener(null);
    retryView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    super.unbind();
  }
}
