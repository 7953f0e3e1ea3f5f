/*
 * Sets six view fields of a PlayerActivity by looking each id up in a source view, and unbind sets
 * the same six fields back to null. The one-argument constructor passes the activity window's
 * decor view as that source, and the two-argument one does the lookups. unbind may run only once
 * per binding: it clears target, so a second call throws.
 */
package com.app.klikfilm.drm.player;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.klikfilm.BaseApp;
import com.app.klikfilm.LoginExternalActivity;
import com.app.klikfilm.PaymentActivity;
import com.app.klikfilm.dialog.EndFreeDialog;
import com.app.klikfilm.dialog.PointDialog;
import com.app.klikfilm.drm.callbacks.WidevineMediaDrmCallback;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.event.PlayEvent;
import com.app.klikfilm.event.PointEvent;
import com.app.klikfilm.models.UserInfo;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.CastPlayer;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.player.PinchListener;
import com.app.klikfilm.util.player.PlayerErrorMessageProvider;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;
import com.app.klikfilm.widget.KlikFilmPlayerView;
import com.app.klikfilm.widget.seekbar.VerticalSeekBar;
import com.app.klikfilm.widget.seekbar.VerticalSeekBarListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.dynamite.DynamiteModule;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import net.klikfilm.app.R;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds PlayerActivity's views and click handlers, and clears them again in unbind.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private PlayerActivity target;


  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The decor view is the window's root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain all six ids; the fields are set one by one, so a failed lookup leaves the
   * fields before it already set.
   */
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class; it
    // throws IllegalStateException naming the quoted field when the id is missing or the view is
    // of another class.
    target.debugRootView = Utils.findRequiredViewAsType(source, R.id.controls_root, "field 'debugRootView'", LinearLayout.class);
    // The player surface is looked up as KlikFilmPlayerView, so the layout's player_view must be
    // that class or a subclass of it.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", KlikFilmPlayerView.class);
    // cast_control_view is bound as a plain PlayerControlView in its own field.
    target.castControlView = Utils.findRequiredViewAsType(source, R.id.cast_control_view, "field 'castControlView'", PlayerControlView.class);
    // tv_title must be the app's CustomTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    // ll_loading and ll_brightness are both LinearLayouts; no lookup here depends on another, so
    // their order carries no rule.
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.llBrightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'llBrightness'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the six fields can still be reached after
    // this.target is null.
    PlayerActivity target = this.target;
    // A second unbind finds target null and fails here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no activity once unbind returns.
    this.target = null;

    // Once nulled, the activity's fields no longer reach these views; reading them after unbind
    // gives null.
    target.debugRootView = null;
    target.playerView = null;
    target.castControlView = null;
    target.tvTitle = null;
    target.loading = null;
    target.llBrightness = null;

  }
}
