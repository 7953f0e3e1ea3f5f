/*
 * Connects NewVideoDetailActivity's view fields and click handlers to its layout, and undoes the
 * connection in unbind. The two-argument constructor first lets the SearchTopBarActivity binding
 * fill the inherited fields. It then looks up each required view by id, assigns it to the target's
 * field, and gives ten views a debouncing listener that calls one target method each, keeping
 * those views in view0 to view9. unbind must run at most once: it nulls the target's fields,
 * removes the ten listeners and then unbinds the superclass.
 */
package com.app.klikfilm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.vending.billing.IInAppBillingService;
import com.app.klikfilm.adapter.thematic.movie.ReviewsAdapter;
import com.app.klikfilm.db.DBHelper;
import com.app.klikfilm.dialog.AdsDialog;
import com.app.klikfilm.dialog.FreeTenMinutesDialog;
import com.app.klikfilm.dialog.LimitFreeDialog;
import com.app.klikfilm.dialog.PointDialog;
import com.app.klikfilm.dialog.ShareDialog;
import com.app.klikfilm.drm.player.ExpandedControlsActivity;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.event.ListEvent;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.PlayEvent;
import com.app.klikfilm.event.PointEvent;
import com.app.klikfilm.event.SubmitEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.ServiceFactory;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.InAppData;
import com.app.klikfilm.http.pojo.MSISDNResponse;
import com.app.klikfilm.listener.OnDownloadCallbackListener;
import com.app.klikfilm.models.FreeLimit;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.OfflineData;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.models.UserInfo;
import com.app.klikfilm.models.VideoByCategory;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.ads.Ads;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.videodetail.BaseVideoDetail;
import com.app.klikfilm.models.videodetail.Genre;
import com.app.klikfilm.models.videodetail.Promo;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.presenter.BasePresenter;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.presenter.StreamPresenter;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.service.DownloadService;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.DataConverterHelper;
import com.app.klikfilm.util.GoogleInAppUtil;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.NetworkUtil;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.util.SizeUtility;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataViewHelper;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import net.klikfilm.app.R;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds NewVideoDetailActivity's views and click handlers, and clears them again in unbind. The superclass
 * binding handles the inherited fields first.
 */
public class NewVideoDetailActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private NewVideoDetailActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove them. view0 is
   * tv_review_expand, and the rest follow the constructor's order through view9, which is
   * iv_sinopsis_expand.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;

  public NewVideoDetailActivity_ViewBinding(NewVideoDetailActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewVideoDetailActivity_ViewBinding(final NewVideoDetailActivity target, View source) {
    // The superclass binds the inherited fields first; unbind mirrors this by calling the
    // superclass last.
    super(target, source);

    // Kept for unbind, which clears the target's fields through it.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view is not of the given type.
    target.ivPublisher = Utils.findRequiredViewAsType(source, R.id.iv_publisher, "field 'ivPublisher'", ImageView.class);
    target.circularLoading = Utils.findRequiredViewAsType(source, R.id.circular_loading, "field 'circularLoading'", LinearLayout.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.alert_no_internet, "field 'layoutNoInternet'", RelativeLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'layoutLoading'", LinearLayout.class);
    // tvDownload is bound to the download id, while tvGoDownloadedList below is bound to
    // tv_download; the two are separate views.
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'tvDownload'", CustomTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.movieThumbnailIv = Utils.findRequiredViewAsType(source, R.id.movie_thumbnail, "field 'movieThumbnailIv'", ImageView.class);
    target.movieTitleTv = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitleTv'", TextView.class);
    target.movieProducerTv = Utils.findRequiredViewAsType(source, R.id.movie_producer, "field 'movieProducerTv'", TextView.class);
    target.movieDirectorTv = Utils.findRequiredViewAsType(source, R.id.movie_director, "field 'movieDirectorTv'", TextView.class);
    target.movieArtistsTv = Utils.findRequiredViewAsType(source, R.id.movie_artists, "field 'movieArtistsTv'", TextView.class);
    target.movieDescTv = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescTv'", TextView.class);
    // Several views are bound both as fields and as click targets: tv_sinopsis_more,
    // iv_sinopsis_expand, iv_review_expand, tv_retry, tv_download and detail_action_add_playlist.
    target.movieDescMoreBtn = Utils.findRequiredViewAsType(source, R.id.tv_sinopsis_more, "field 'movieDescMoreBtn'", TextView.class);
    target.movieCategoryTv = Utils.findRequiredViewAsType(source, R.id.movie_category, "field 'movieCategoryTv'", TextView.class);
    target.movieSensorTv = Utils.findRequiredViewAsType(source, R.id.movie_sensor, "field 'movieSensorTv'", TextView.class);
    target.movieYearTv = Utils.findRequiredViewAsType(source, R.id.movie_year, "field 'movieYearTv'", TextView.class);
    target.movieVideoRating = Utils.findRequiredViewAsType(source, R.id.movie_video_rating, "field 'movieVideoRating'", TextView.class);
    // Bound as a plain ViewGroup, so any container type in the layout passes the type check.
    target.relatedMovieContainer = Utils.findRequiredViewAsType(source, R.id.related_movie_thumbnail_container, "field 'relatedMovieContainer'", ViewGroup.class);
    target.addToPlaylistBtn = Utils.findRequiredViewAsType(source, R.id.detail_action_add_playlist, "field 'addToPlaylistBtn'", TextView.class);
    target.addToPlaylistNotif = Utils.findRequiredViewAsType(source, R.id.add_to_playlist_notification, "field 'addToPlaylistNotif'", TextView.class);
    // Must be a ConstraintLayout in the layout, or the type check fails.
    target.containerReview = Utils.findRequiredViewAsType(source, R.id.container_reviews, "field 'containerReview'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reviewers, "field 'recyclerView'", RecyclerView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.ivSinopsisExpand = Utils.findRequiredViewAsType(source, R.id.iv_sinopsis_expand, "field 'ivSinopsisExpand'", ImageView.class);
    target.ivReviewExpand = Utils.findRequiredViewAsType(source, R.id.iv_review_expand, "field 'ivReviewExpand'", ImageView.class);
    target.tvSinopsis = Utils.findRequiredViewAsType(source, R.id.ctv_sinopsis_title, "field 'tvSinopsis'", TextView.class);
    // tv_download is looked up again below for its click handler; both lookups resolve to the same
    // view.
    target.tvGoDownloadedList = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvGoDownloadedList'", TextView.class);
    // One local holds each click view in turn before it is stored in its own field.
    View view;
    // The method name in the description only appears in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_review_expand, "method 'onCLickTvReviewExpand'");
    view0 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted to
    // the main thread re-enables them. A double tap therefore calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickTvReviewExpand();
      }
    });
    // Both the text tv_review_expand and the icon iv_review_expand are clickable, each with its
    // own handler.
    view = Utils.findRequiredView(source, R.id.iv_review_expand, "method 'onCLickIvReviewExpand'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickIvReviewExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetry'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    // Tapping tv_download calls onGoToDownloadedList; it is the same view as the
    // tvGoDownloadedList field.
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onGoToDownloadedList'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToDownloadedList();
      }
    });
    // action_play, action_download and action_share only get click handlers; they have no fields
    // in this class.
    view = Utils.findRequiredView(source, R.id.action_play, "method 'onActionPlayClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionPlayClick();
      }
    });
    // The add-to-playlist view is both the addToPlaylistBtn field and the trigger for
    // onActionAddToPlaylistClick.
    view = Utils.findRequiredView(source, R.id.detail_action_add_playlist, "method 'onActionAddToPlaylistClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionAddToPlaylistClick();
      }
    });
    // action_download is a third download-related id, distinct from download and tv_download
    // above.
    view = Utils.findRequiredView(source, R.id.action_download, "method 'onActionDownload'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "method 'onActionShareClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionShareClick();
      }
    });
    // The synopsis also has two expand controls, the tv_sinopsis_more text and the
    // iv_sinopsis_expand icon, with separate handlers.
    view = Utils.findRequiredView(source, R.id.tv_sinopsis_more, "method 'onMovieDescriptionMoreButtonClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMovieDescriptionMoreButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sinopsis_expand, "method 'onIvSinopsisExpand'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSinopsisExpand();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the target's fields can be nulled through it after the guard.
    NewVideoDetailActivity target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard trips on any later call.
    this.target = null;

    // Nulling the fields releases the views while the activity object may live on. Code that reads
    // these fields after unbind sees null.
    target.ivPublisher = null;
    target.circularLoading = null;
    target.layoutNoInternet = null;
    target.layoutLoading = null;
    target.tvDownload = null;
    target.tvMore = null;
    target.movieThumbnailIv = null;
    target.movieTitleTv = null;
    target.movieProducerTv = null;
    target.movieDirectorTv = null;
    target.movieArtistsTv = null;
    target.movieDescTv = null;
    target.movieDescMoreBtn = null;
    target.movieCategoryTv = null;
    target.movieSensorTv = null;
    target.movieYearTv = null;
    target.movieVideoRating = null;
    target.relatedMovieContainer = null;
    target.addToPlaylistBtn = null;
    target.addToPlaylistNotif = null;
    target.containerReview = null;
    target.recyclerView = null;
    target.tvRetry = null;
    target.ivSinopsisExpand = null;
    target.ivReviewExpand = null;
    target.tvSinopsis = null;
    target.tvGoDownloadedList = null;

    // Removing the listeners drops each view's reference to a handler that holds the activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    // view9 is the last listener view. Each of the ten is still set here, because the constructor
    // assigns all of them.
    view9.setOnClickListener(null);
    view9 = null;

    // Superclass bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
