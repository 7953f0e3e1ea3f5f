/*
 * Plays one DASH video under Widevine protection in a full-screen secure window, and can hand
 * playback to a Cast receiver when a session becomes available. Streamed titles fetch their
 * license over HTTP, while downloaded titles play from a local folder using an offline license
 * whose key set id is kept in shared preferences. Callers build the launch intent with startOnline
 * or startOffline, which both go through start; onCreate reads those extras, the lifecycle
 * callbacks call initializePlayer to build the DRM session manager, and beginPlay then creates the
 * player, media source and media session. startWindow, startPosition, startAutoPlay and
 * trackSelectorParameters carry the resume state across releasePlayer, saved instance state and
 * error recovery. A one-second interval counts watched seconds, which onStop posts on the event
 * bus for content that is not a free preview; free previews stop at a ten-minute boundary and hand
 * off to payment, point or login screens through bus events.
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
 * The activity acts as its own click handler, playback preparer, cast-session listener, ads
 * listener, controller-visibility listener, brightness seek bar listener and player event
 * listener, so every callback below shares the fields of this one instance.
 */
public class PlayerActivity extends AppCompatActivity
        implements View.OnClickListener, PlaybackPreparer,
        CastPlayer.SessionAvailabilityListener, AdsLoader.EventListener,
        VisibilityChangeListener, VerticalSeekBarListener, Player.EventListener  {

  private static final String TAG = PlayerActivity.class.getSimpleName();
  /**
   * Set by onAttachMotion; while true, onVisibilityPlayer keeps the brightness panel visible
   * whatever the controller visibility is.
   */
  private boolean isAttachPlayer= false;
  /**
   * Last controller visibility reported to onVisibilityPlayer; onAttachMotion only toggles the
   * brightness panel while this is false.
   */
  private boolean isVisiblePlayer= false;
  /**
   * Starts as the raw system brightness read in onCreate, then holds the 0 to 1 fraction that
   * onProgressChanged applies to this window.
   */
  private float brightnessValue;
  /**
   * Subscription that counts watched seconds. It is disposed on the next READY state, on ENDED and
   * in onDestroy, so only one count runs at a time.
   */
  private Disposable playbackDisposable = null;
  /**
   * Created in beginPlay and only subscribed to in onPlayerStateChanged, so the watched-seconds
   * count starts after the first beginPlay.
   */
  private Observable<Long> playbackProgressObservable = null;
  /**
   * Resume point in seconds taken from the intent for content that is not a free preview.
   * beginPlay applies it once after prepare and then sets it to zero; checkConnection also zeroes
   * it so a reconnect resumes from the saved position instead.
   */
  private int startPlay = 0;
  /**
   * Seconds counted while playback is READY and playing; onStop posts it only when it is above
   * zero.
   */
  private long timeWatched = 0L;
  /**
   * onSeekProcessed and checkConnection store milliseconds here, while onStop overwrites it with
   * whole seconds just before posting the play event.
   */
  private long currentSeek = 0L;
  /**
   * 600000 ms is 600 seconds, that is ten minutes. It is both the position of the free-preview
   * stop message and the cap applied by onSeekProcessed.
   */
  private long boundaryPositionMs = 600000; //10 Menit
  /**
   * Set when playback reaches ENDED and sent with the play event in onStop.
   */
  private boolean isFinish = false;
  private boolean isFreeToPlay = false;
  /**
   * Set when the offline action is used; buildMediaSource then reads the subtitle from the
   * download folder instead of treating the subtitle extra as a URL.
   */
  private boolean isOfflinePlay = false;
  /**
   * Makes initializePlayer show the local player view and brightness panel and hide the cast
   * controls only the first time the local path is taken.
   */
  private boolean isShowed = false;
  /**
   * Set by onPlayerError and cleared when playback becomes READY and playing; the IDLE state that
   * follows an error calls checkConnection, which rebuilds playback only while this flag is set.
   */
  private boolean isDisconnect = false;
  private boolean isLive = false;
  /**
   * DRM session manager built by initializePlayer while no local player exists, and reused by
   * every later beginPlay call.
   */
  private DrmSessionManager<FrameworkMediaCrypto> saveDrm = null;
  private String title,subtitle,movieId,Access, playid;
  private boolean isInPipMode = false;
  private ConcatenatingMediaSource concatenatingMediaSource;
  private boolean isPIPModeeEnabled = true;
  /**
   * initializePlayer compares the intent action with the offline action to choose between the
   * offline license path and the HTTP license path.
   */
  private static final String ACTION_VIEW_ONLINE =
          "com.google.android.exoplayer.demo.action.VIEW_ONLINE";
  private static final String ACTION_VIEW_OFFLINE =
          "com.google.android.exoplayer.demo.action.VIEW_OFFLINE";

  private static final String DRM_SCHEME_EXTRA = "drm_scheme";
  private static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
  private static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";
  private static final String DRM_TOKEN_VIDEO = "drm_token_video";
  private static final String FILEPATH = "";
  private static final String VIDEO_PLAY_ID ="VIDEO_PLAY_ID";
  private static final String VIDEO_ID ="video_id";
  private static final String VIDEO_DETAIL ="video_detail";
  private static final String ACCESS_VOD ="access";
  private static final String VIDEO_TITLE = "VIDEO_TITLE";
  private static final String IS_LIVE = "IS_LIVE";
  private static final String START_PLAY = "START_PLAY";
  private static final String SUBTITLE = "SUBTITLE";
  private static final String FREE_PLAY = "FREE_PLAY";
  private static final String VIDEO_URL = "VIDEO_URL";
  /**
   * Request header name under which buildDrmSessionManagerV18 sends the token with each license
   * request.
   */
  private static final String KEY = "X-AxDRM-Message";
  public static final String PREFER_EXTENSION_DECODERS_EXTRA = "prefer_extension_decoders";

  private static final String ABR_ALGORITHM_EXTRA = "abr_algorithm";
  private static final String SPHERICAL_STEREO_MODE_EXTRA = "spherical_stereo_mode";

  // Saved instance state keys.
  private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
  private static final String KEY_WINDOW = "window";
  private static final String KEY_POSITION = "position";
  private static final String KEY_AUTO_PLAY = "auto_play";

  private static final String ABR_ALGORITHM_DEFAULT = "default";
  private static final String ABR_ALGORITHM_RANDOM = "random";

  private static final String SPHERICAL_STEREO_MODE_MONO = "mono";
  private static final String SPHERICAL_STEREO_MODE_TOP_BOTTOM = "top_bottom";
  private static final String SPHERICAL_STEREO_MODE_LEFT_RIGHT = "left_right";
  /**
   * User agent for manifestDataSourceFactory, which fetches the manifest and DRM init data when an
   * offline license must be downloaded.
   */
  public static final String USER_AGENT = "KlikFilm/Player/Android/1.0";
  /**
   * Prefix of the preference key that stores a Base64 key set id; the video id is appended, so
   * video id 42 uses the key KEY_SET_ID_42.
   */
  public static String PREF_KEY_SET_ID = "KEY_SET_ID_";

  /**
   * Container for track-selection buttons: onClick reacts only to its direct children and reads
   * each child's tag as a renderer index, while updateButtonVisibilities empties it.
   */
  @BindView(R.id.controls_root) LinearLayout debugRootView;
  @BindView(R.id.player_view) KlikFilmPlayerView playerView;
  @BindView(R.id.cast_control_view) PlayerControlView castControlView;
  @BindView(R.id.tv_title) CustomTextView tvTitle;
  @BindView(R.id.ll_loading) LinearLayout loading;
  @BindView(R.id.ll_brightness) LinearLayout llBrightness;


  View decorView;
  int uiOptions;
  private DataSource.Factory dataSourceFactory;
  private SimpleExoPlayer player;
  private FrameworkMediaDrm mediaDrm;
  private MediaSource mediaSource;
  private DefaultTrackSelector trackSelector;
  private DefaultTrackSelector.Parameters trackSelectorParameters;

  private VideoDetail videoDetail;

  private TrackGroupArray lastSeenTrackGroupArray;

  private boolean startAutoPlay;
  private int startWindow;
  private long startPosition;

  // For ad playback only.

  private AdsLoader adsLoader;
  private Uri loadedAdTagUri;
  private ViewGroup adUiViewGroup;
  private VideoPresenter videoPresenter;

  private String abrAlgorithm;
  private boolean preferExtensionDecoders;

  // Cast player.

  private CastPlayer castPlayer;
  private CastContext castContext;
  private MediaSessionCompat mediaSession;
  private Uri saveUri;
  private String filepath;
  private DataSource.Factory manifestDataSourceFactory;
  private OfflineLicenseHelper offlineLicenseHelper;
  private static final CookieManager DEFAULT_COOKIE_MANAGER;

  static {
    DEFAULT_COOKIE_MANAGER = new CookieManager();
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  /**
   * Applies the same visibility to every view passed in.
   */
  private void setVisivilities(int visibility, View... views) {
    for (View view : views) view.setVisibility(visibility);
  }

  /**
   * Passes null as the subtitle so the overload below leaves out the SUBTITLE extra.
   */
  public static void startOnline(Context context, String vplayid, String vid, String title, String vuri,int playTime, boolean isFreePlay, String token, String lisenceurl, String uri, String access, VideoDetail videoDetail ){
    startOnline(context,vplayid, vid, title, vuri,playTime,isFreePlay,token,lisenceurl,null,uri, access, videoDetail);
  }

  /**
   * The intent data is the manifest played locally, while vuri goes into VIDEO_URL and is only
   * read when building the Cast queue item. playTime is in seconds; beginPlay multiplies it by
   * 1000 before seeking.
   */
  public static void startOnline(Context context, String vplayid, String vid, String title, String vuri,int playTime, boolean isFreePlay, String token, String lisenceurl, String subtitile, String uri, String access, VideoDetail videoDetail ){
    Intent intent = new Intent(context, PlayerActivity.class);
    intent.setAction(ACTION_VIEW_ONLINE);
    intent.setData(Uri.parse(uri));
    intent.putExtra(VIDEO_TITLE, title);
    intent.putExtra(VIDEO_URL, vuri);
    intent.putExtra(START_PLAY, playTime);
    intent.putExtra(FREE_PLAY, isFreePlay);
    intent.putExtra(VIDEO_DETAIL, videoDetail);
    intent.putExtra(VIDEO_DETAIL, videoDetail);




    // Without this extra getStringExtra returns null, and buildMediaSource then skips the caption
    // source.
    if( subtitile!= null ) {
      intent.putExtra(SUBTITLE, subtitile);
    }
    start(context,intent, token, lisenceurl, vplayid, vid, access);
  }

  public static void startOffline(Context context, String token, String lisenceurl, String filepath, String vplayid, String vid, String subtitile, String accessType){
    Intent intent = new Intent(context, PlayerActivity.class);
    intent.setAction(ACTION_VIEW_OFFLINE);
    intent.setData(Uri.parse("file:///"+filepath+"/stream.mpd"));
    intent.putExtra(SUBTITLE, subtitile);
    intent.putExtra(FILEPATH, filepath);
    start(context, intent, token, lisenceurl, vplayid, vid, accessType);

  }

  /**
   * Adds the DRM and id extras shared by both launch paths. The scheme name widevine is what
   * initializePlayer resolves to a UUID; without a scheme extra no DRM manager is built.
   */
  public static void start(Context context, Intent intent, String token, String lisenceurl, String vplayid, String vid, String access){

    intent.putExtra(DRM_TOKEN_VIDEO, token );
    intent.putExtra(DRM_LICENSE_URL_EXTRA, lisenceurl );
    intent.putExtra(VIDEO_PLAY_ID, vplayid );
    intent.putExtra(VIDEO_ID, vid );
    intent.putExtra(ACCESS_VOD, access );
    intent.putExtra(DRM_SCHEME_EXTRA,"widevine");



    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Read before super.onCreate because the spherical theme has to be chosen before the
    // superclass creates the window.
    String sphericalStereoMode = getIntent().getStringExtra(SPHERICAL_STEREO_MODE_EXTRA);


    // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);

    // The Cast context is looked up before super.onCreate because its failure path calls
    // super.onCreate itself and shows only an error layout. The loop walks the cause chain looking
    // for a module loading failure; any other cause is rethrown.
    try {
      castContext = CastContext.getSharedInstance(this);
    } catch (RuntimeException e) {
      for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
        if (cause instanceof DynamiteModule.LoadingException) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.cast_context_error_message_layout);
          return;
        }
      }
      // Unknown error. We propagate it.
      throw e;
    }

    videoPresenter = new VideoPresenter();
    manifestDataSourceFactory = new DefaultDataSourceFactory(this, USER_AGENT);

    if (sphericalStereoMode != null) { setTheme(R.style.PlayerTheme_Spherical); }
    super.onCreate(savedInstanceState);

    dataSourceFactory = buildDataSourceFactory();
    // Installs the shared cookie manager as the process default only when it is not already
    // installed, so repeated launches keep one instance.
    if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
    }

    decorView = getWindow().getDecorView();
    // Immersive full screen: hide the status and navigation bars.
    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE;
    decorView.setSystemUiVisibility(uiOptions);
    // Registers for the pay and point events handled at the bottom of this class; onDestroy
    // unregisters.
    Bus.register(this);

    setContentView(R.layout.activity_player);
    ButterKnife.bind(this);
    VerticalSeekBar seekbar = findViewById(R.id.brightness);

    seekbar.setOnVerticalSeekBarListener(this);
    // The system setting uses a 0 to 255 scale and falls back to 0 when absent. The seek bar
    // starts at that raw value, and onProgressChanged later divides by 255.
    brightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    seekbar.setProgress((int) brightnessValue);
    View rootView = findViewById(R.id.root);
    Toolbar toolbar = findViewById(R.id.toolbar);
    rootView.setOnClickListener(this);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
    }

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }


    if (getIntent() != null) {
      Access = "";
      title = getIntent().getStringExtra(VIDEO_TITLE);
      movieId = getIntent().getStringExtra(VIDEO_ID);
      playid = getIntent().getStringExtra(VIDEO_PLAY_ID);
      Access = getIntent().getStringExtra(ACCESS_VOD);
      isFreeToPlay = getIntent().getBooleanExtra(FREE_PLAY, false);
      videoDetail = getIntent().getParcelableExtra(VIDEO_DETAIL);
      isLive = getIntent().getBooleanExtra(IS_LIVE, false);
      // Free previews ignore the resume time from the intent, so they start from the beginning or
      // from a saved state position.
      if (!isFreeToPlay){
        startPlay = getIntent().getIntExtra(START_PLAY, 0);
      }
      tvTitle.setText(title);
    }
    playerView.setOnVisibilityChangeListener(this);

    playerView.setDecorView(decorView);
    playerView.setErrorMessageProvider(new PlayerErrorMessageProvider(this));
    playerView.requestFocus();
    // Maps the stereo mode extra to the matching constant; any other value shows a toast and
    // finishes the activity before the player is set up.
    if (sphericalStereoMode != null) {
      int stereoMode;
      switch (sphericalStereoMode) {
        case SPHERICAL_STEREO_MODE_MONO:
          stereoMode = C.STEREO_MODE_MONO;
          break;
        case SPHERICAL_STEREO_MODE_TOP_BOTTOM:
          stereoMode = C.STEREO_MODE_TOP_BOTTOM;
          break;
        case SPHERICAL_STEREO_MODE_LEFT_RIGHT:
          stereoMode = C.STEREO_MODE_LEFT_RIGHT;
          break;
        default:
          showToast("ErrorRes unrecognized stereo mode");
          finish();
          return;
      }
      ((SphericalSurfaceView) playerView.getVideoSurfaceView()).setDefaultStereoMode(stereoMode);
    }

    // A restored bundle brings back the track parameters and resume point written by
    // onSaveInstanceState; otherwise clearStartPosition leaves no start window, so beginPlay
    // resets to the default position.
    if (savedInstanceState != null) {
      trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
      startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
      startWindow = savedInstanceState.getInt(KEY_WINDOW);
      startPosition = savedInstanceState.getLong(KEY_POSITION);
    } else {
      trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
      clearStartPosition();
    }
  }

  /**
   * Passing the cast player sends initializePlayer down its Cast branch.
   */
  @Override
  public void onCastSessionAvailable() {
    initializePlayer(castPlayer);
  }

  /**
   * Passing the local player sends initializePlayer back down its local branch.
   */
  @Override
  public void onCastSessionUnavailable() {
    initializePlayer(player);
  }

  /**
   * Builds the Cast queue entry with the title, an Indonesian subtitle track with id 1 when the
   * subtitle field is set, and custom data carrying the license URL, token and DRM name from the
   * intent. The subtitle field is only filled once initializePlayer has read the intent.
   */
  private MediaQueueItem buildMediaQueueItem(String title, String vuri) {
    MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
    movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
    List<MediaTrack> mediaTracks = new ArrayList<MediaTrack>();



    if(!TextUtils.isEmpty(subtitle)) {
      MediaTrack englishSubtitle =
              new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                      .setName("Bahasa Subtitle")
                      .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                      .setContentId(subtitle)
                      .setLanguage("id")
                      .build();

      Log.e(TAG, "subtitle "+ subtitle);

      mediaTracks.add(englishSubtitle);
    }

    String drmLicenseUrl = getIntent().getStringExtra(DRM_LICENSE_URL_EXTRA);
    String Token = getIntent().getStringExtra(DRM_TOKEN_VIDEO);
    Log.e(TAG, "licence "+ drmLicenseUrl);


    // A failure while filling the custom data is only logged, so the item is still built with
    // whatever fields were added.
    JSONObject jsonObj = new JSONObject();
    try {
      jsonObj.put("licenseServerUrl",drmLicenseUrl);
      jsonObj.put("authorizationToken",Token);
      jsonObj.put("drm","widevine");
    } catch (JSONException e) {
      Log.e(null, "Failed to add description to the json object", e);
    }

    MediaInfo mediaInfo = new MediaInfo.Builder(vuri)

            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-subrip")
            .setCustomData(jsonObj)
            .setMediaTracks(mediaTracks)
            .setStreamDuration(player.getDuration()*1000)
            .setMetadata(movieMetadata).build();
    return new MediaQueueItem.Builder(mediaInfo).build();
  }

  private void postDuration(String playid, long duration, long currentPositionSeconds, boolean b) {

    DataView mDataView;
    mDataView = new DataView<Response>() {
      @Override
      public void showData(Response movieData) {
        Log.e(TAG, "POST DURATION " + movieData.getStatus());
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        Log.e(TAG + ".postDuration", error);
      }

      @Override
      public Context getContext() {
        return PlayerActivity.this;
      }
    };

    videoPresenter.attachView(mDataView);
    videoPresenter.playDuration(playid, duration, currentPositionSeconds, b);
  }

  /**
   * The old player, DRM and resume position are dropped before the new intent is stored, so the
   * next initializePlayer reads the new extras and builds a fresh DRM manager.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    releasePlayer();
    releaseAdsLoader();
    clearStartPosition();
    setIntent(intent);
  }

  /**
   * On API levels above 23 playback starts here, since the activity can be visible without being
   * resumed. A new cast player is created, listened to and given to the cast controls on every
   * start, and onStop releases it.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (Util.SDK_INT > 23) {

      if (castContext == null) {
        // The device does not have Google Play Services or it is not up to date.
        return;
      }

      // These are the medias currently in the queue.
      concatenatingMediaSource = new ConcatenatingMediaSource();

      castPlayer = new CastPlayer(castContext);
      castPlayer.addListener(this);
      castPlayer.setSessionAvailabilityListener(this);
      castControlView.setPlayer(castPlayer);
      castPlayer.setPlayWhenReady(true);

      initializePlayer(player);

      if (playerView != null) {
        playerView.onResume();
      }
    }
  }

  /**
   * Runs setup here on API 23 and below, or when no local player exists yet. Leaving
   * picture-in-picture restores the on-screen controller that enterPIPMode hid.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (Util.SDK_INT <= 23 || player == null) {
      if (castContext == null) {
        // The device does not have Google Play Services or it is not up to date.
        return;
      }

      // These are the medias currently in the queue.
      concatenatingMediaSource = new ConcatenatingMediaSource();

      castPlayer = new CastPlayer(castContext);
      castPlayer.addListener(this);
      castPlayer.setSessionAvailabilityListener(this);
      castControlView.setPlayer(castPlayer);

      initializePlayer(player);

      if (playerView != null) {
        playerView.onResume();
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (!isInPictureInPictureMode()) {
        playerView.setUseController(true);
      }
    }
  }

  /**
   * On API 23 and below the player is released on pause, matching the setup done in onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (Util.SDK_INT <= 23) {
      if (playerView != null) {
        playerView.onPause();
      }
      releasePlayer();
    }
  }

  /**
   * On API levels above 23 the cast player is released and the position is converted to whole
   * seconds, so 754000 ms becomes 754, before the play event is posted. The event is posted only
   * for content that is not a free preview, with a play id and at least one counted second. After
   * releasing, devices that support picture-in-picture also finish and remove the task.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      if (playerView != null) {
        playerView.onPause();
        if (castContext == null) {
          // The device does not have Google Play Services or it is not up to date.
          return;
        }

        castPlayer.setSessionAvailabilityListener(null);
        castPlayer.release();

        if (player !=null){
          currentSeek = TimeUnit.MILLISECONDS.toSeconds(  player.getCurrentPosition());
        }
        Log.e(TAG, "seek stop at "+currentSeek);

        if (isFreeToPlay == false) {
          if (!TextUtils.isEmpty(playid) && timeWatched > 0) {
            Bus.post(new PlayEvent(playid, timeWatched, currentSeek, isFinish));
          }
        }
      }
      releasePlayer();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
        this.finishAndRemoveTask();
      }
    }
  }

  /**
   * Stops the watched-seconds count, releases the media session and ads loader, and detaches the
   * presenter before leaving the bus.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (playbackDisposable != null) playbackDisposable.dispose();
    if (mediaSession != null) mediaSession.release();
    releaseAdsLoader();
    if ( videoPresenter !=null) {
       videoPresenter.destroy();
       videoPresenter.detachView();
    }

    Bus.unregister(this);
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    // Any result other than an empty one depends only on the first entry: a grant retries
    // initialization, and a denial shows a toast and finishes.
    if (grantResults.length == 0) {
      // Empty results are triggered if a permission is requested while another request was already
      // pending and can be safely ignored in this case.
      return;
    }
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      initializePlayer(player);
    } else {
      showToast(R.string.storage_permission_denied);
      finish();
    }
  }

  /**
   * The parameters and position are read from the live player first, so the bundle holds the
   * current values rather than those from the last release.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    updateTrackSelectorParameters();
    updateStartPosition();
    outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
    outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
    outState.putInt(KEY_WINDOW, startWindow);
    outState.putLong(KEY_POSITION, startPosition);
  }

  /**
   * The player view gets the first chance at key events so its media keys work; unhandled keys go
   * to the activity.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  // OnClickListener methods

  @Override
  public void onClick(View view) {
    if (view.getParent() == debugRootView) {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      if (mappedTrackInfo != null) {
        CharSequence title = ((Button) view).getText();
        int rendererIndex = (int) view.getTag();
        int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
        boolean allowAdaptiveSelections =
                rendererType == C.TRACK_TYPE_VIDEO
                        || (rendererType == C.TRACK_TYPE_AUDIO
                        && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
        Pair<AlertDialog, TrackSelectionView> dialogPair = TrackSelectionView.getDialog(this, title, trackSelector, rendererIndex);
        dialogPair.second.setShowDisableOption(true);
        dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
        dialogPair.first.show();
      }
    }
  }

  // PlaybackPreparer implementation
  @Override
  public void preparePlayback() {
    initializePlayer(player);
  }


  private DataSource.Factory buildDataSourceFactory() {
    return ((BaseApp) getApplication()).buildDataSourceFactory();
  }

  /**
   * The argument chooses the path: equal to this.player, including both being null, means local
   * playback; any other player means Cast. For example onCastSessionAvailable passes castPlayer,
   * which differs, so the item is queued on the receiver and the local player is paused.
   */
  private void initializePlayer(Player player) {
    if (player == this.player) {
      if (!isShowed){
        isShowed= true;
        playerView.setVisibility(View.VISIBLE);
        llBrightness.setVisibility(View.VISIBLE);
        castControlView.hide();
      }
      Log.e(TAG, "MASUK 1");
    } else {
      Log.e(TAG, "MASUK 2");

      String vuri = getIntent().getStringExtra(VIDEO_URL);

      Log.e(TAG, "URI "+vuri);

      castPlayer.addItems(
              buildMediaQueueItem(tvTitle.getText().toString(), vuri));

      playerView.setVisibility(View.GONE);
      castControlView.show();
      // Queue a video that will immediately start casting.
      MediaQueueItem[] items = new MediaQueueItem[1];
      for (int i = 0; i < 1; i++) {
        items[i] = buildMediaQueueItem(tvTitle.getText().toString(), vuri);
      }

      // The Cast queue starts at the local player's window and position, so the receiver continues
      // where local playback was, or at zero when no local player exists.
      castPlayer.loadItems(items, this.player != null ? this.player.getCurrentWindowIndex() : 0,
              this.player != null ? this.player.getCurrentPosition() : 0, Player.REPEAT_MODE_OFF);
      // the local player stays hidden and silent while casting
      if (this.player != null) this.player.setPlayWhenReady(false);
    }

    // DRM setup runs only while no local player exists; later calls with a live player reuse
    // saveDrm.
    if (this.player == null) {
      Intent intent = getIntent();
      String action = intent.getAction();
      saveUri = intent.getData();
      subtitle = intent.getStringExtra(SUBTITLE);
      filepath = intent.getStringExtra(FILEPATH);


      // Stops before any DRM work when the URI is cleartext and the app does not permit cleartext
      // traffic.
      if (!Util.checkCleartextTrafficPermitted(saveUri)) {
        showToast("error_cleartext_not_permitted");
        return;
      }
      // When a storage permission request is started, onRequestPermissionsResult calls this method
      // again after the user answers.
      if (Util.maybeRequestReadExternalStoragePermission(/* activity= */ this, saveUri)) {
        // The player will be reinitialized if the permission is granted.
        return;
      }


      if (intent.hasExtra(DRM_SCHEME_EXTRA) || intent.hasExtra(DRM_SCHEME_UUID_EXTRA)) {
        // drmScheme holds the name of whichever extra is present, and its value is then resolved
        // to a UUID.
        String drmScheme = intent.hasExtra(DRM_SCHEME_EXTRA) ? DRM_SCHEME_EXTRA : DRM_SCHEME_UUID_EXTRA;
        String lisenceurl = intent.getStringExtra(DRM_LICENSE_URL_EXTRA);
        String token = intent.getStringExtra(DRM_TOKEN_VIDEO);
        String vid = intent.getStringExtra(VIDEO_ID);
        // The error starts as unsupported scheme and switches to unknown once the UUID resolves,
        // so a manager that still ends up null is reported as an unknown error.
        int errorStringId = R.string.error_drm_unsupported_scheme;
        try {
          UUID drmSchemeUuid =
                  Util.getDrmUuid(intent.getStringExtra(drmScheme));
          if (drmSchemeUuid != null) {
            if (ACTION_VIEW_OFFLINE.equals(action)) {
              isOfflinePlay = true;
              // Errors while restoring or downloading the offline license are only printed,
              // leaving saveDrm as it was, so a null result ends in the toast and finish below.
              try {
                saveDrm = buildOfflineDrmSessionManager(token,drmSchemeUuid, lisenceurl, saveUri, vid);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              saveDrm = buildDrmSessionManagerV18(drmSchemeUuid, lisenceurl, token);
            }
            errorStringId = R.string.error_drm_unknown;
          }
        } catch (UnsupportedDrmException e) {
          errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                  ? R.string.error_drm_unsupported_scheme
                  : R.string.error_drm_unknown;
        }
        if (saveDrm == null) {
          showToast(errorStringId);
          finish();
          return;
        }

        // The ABR and extension decoder choices are read here only when a DRM scheme is present;
        // otherwise beginPlay sees their previous values.
        abrAlgorithm = intent.getStringExtra(ABR_ALGORITHM_EXTRA);
        preferExtensionDecoders =
                intent.getBooleanExtra(PREFER_EXTENSION_DECODERS_EXTRA, false);
      }
    }
    // Only the local path prepares playback; the Cast branch has already queued the item on the
    // receiver.
    if (player == this.player) beginPlay(saveUri,saveDrm);
  }

  /**
   * With a DRM manager it picks the track selection and renderer mode, reuses or creates the
   * player, attaches listeners, the free-preview stop and the media source. The steps after that
   * block always run: seek to the saved position, prepare, apply the intent resume point and
   * rebuild the media session.
   */
  private void beginPlay(Uri uri, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {

    if (drmSessionManager!=null) {
      TrackSelection.Factory trackSelectionFactory;
      // A missing or default ABR extra gives adaptive selection, random gives random selection,
      // and any other value shows a toast and finishes.
      if (abrAlgorithm == null || ABR_ALGORITHM_DEFAULT.equals(abrAlgorithm)) {
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();
      } else if (ABR_ALGORITHM_RANDOM.equals(abrAlgorithm)) {
        trackSelectionFactory = new RandomTrackSelection.Factory();
      } else {
        showToast("error_unrecognized_abr_algorithm");
        finish();
        return;
      }
      boolean useExtensionRenderers =
              ((BaseApp) getApplication()).useExtensionRenderers();
      // Extension renderers are turned off unless the application enables them; when enabled, the
      // prefer flag decides whether they come before or after the platform decoders.
      @DefaultRenderersFactory.ExtensionRendererMode
      int extensionRendererMode =
              useExtensionRenderers
                      ? (preferExtensionDecoders
                      ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                      : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                      : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
      DefaultRenderersFactory renderersFactory =
              new DefaultRenderersFactory(this, extensionRendererMode);
      // An existing player is kept, but the listeners below are added again on every call.
      if (player == null) {
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        trackSelector.setParameters(trackSelectorParameters);
        lastSeenTrackGroupArray = null;


        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, drmSessionManager);
      }

      EventLogger logger = new EventLogger(trackSelector);
      player.addListener(logger);
      player.setAudioDebugListener(logger);
      player.setVideoDebugListener(logger);
      player.setMetadataOutput(logger);
      player.addListener(this);

      ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new PinchListener(playerView, player));
      playerView.setmScaleDetector(scaleGestureDetector);

      player.setPlayWhenReady(startAutoPlay);

      player.addAnalyticsListener(new com.google.android.exoplayer2.util.EventLogger(trackSelector));

      // Free preview: stop playback at the boundary and offer the end-of-free dialog.
      if (isFreeToPlay)
        player.createMessage((messageType, payload) -> {
          player.stop();
          EndFreeDialog.newInstance(Access, movieId, title).show(getSupportFragmentManager(), "freetendialog");

        }).setHandler(new Handler()).setPosition(boundaryPositionMs).setPayload(boundaryPositionMs).setDeleteAfterDelivery(false).send();
      playerView.setPlayer(player);
      playerView.setPlaybackPreparer(this);
      mediaSource = buildMediaSource(uri);
    }

    // A saved window means a resume point exists: the seek happens before prepare, and prepare is
    // told not to reset the position. After clearStartPosition the window is unset, so prepare
    // starts at the default position.
    boolean haveStartPosition = startWindow != C.INDEX_UNSET;
    if (haveStartPosition) {
      Log.e("Player2", "have start");
      player.seekTo(startWindow, startPosition);
    }
    player.prepare(mediaSource, !haveStartPosition, false);
    // Emits once per second; the subscription is made when the player reports READY and playing.
    playbackProgressObservable = Observable.interval(1, TimeUnit.SECONDS);
    // The resume point from the intent is in seconds and is applied once after prepare, so it
    // overrides the first saved position. For example, 90 becomes a seek to 90000 ms.
    if (startPlay > 0 ){
      player.seekTo(TimeUnit.SECONDS.toMillis(startPlay));
      startPlay = 0;
    }

    // A media session from an earlier call is released before the new one takes over the player's
    // media buttons.
    if (mediaSession != null) mediaSession.release();
    mediaSession = new MediaSessionCompat(this, getPackageName());
    MediaSessionConnector connector = new MediaSessionConnector(mediaSession);
    connector.setPlayer(player, null);
    mediaSession.setActive(true);

    updateButtonVisibilities();
  }

  /**
   * Builds a DASH source whose manifest is filtered to the stream keys recorded for a download of
   * this URI. When a subtitle is set, it is merged with an SRT sample source; offline playback
   * reads subtitle.srt from the download folder, so downloads/42 gives downloads/42/subtitle.srt,
   * while online playback treats the subtitle string as a URL.
   */
  private MediaSource buildMediaSource(Uri uri) {
    DashMediaSource dashMediaSource = new DashMediaSource.Factory(dataSourceFactory)
            .setManifestParser(
                    new FilteringManifestParser<>(
                            new DashManifestParser(), getOfflineStreamKeys(uri)))
            .createMediaSource(uri);
    if(TextUtils.isEmpty(subtitle)) return dashMediaSource;
    else {

      Format textFormat = Format.createTextSampleFormat(null, "application/x-subrip",
              null, Format.NO_VALUE, Format.NO_VALUE, "en", null, Format.OFFSET_SAMPLE_RELATIVE);


      // White caption text with a black drop shadow and no background or window colour.
      playerView.getSubtitleView().setStyle( new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
      CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, null));

      MediaSource[] captionMediaSources = new MediaSource[2];

      captionMediaSources[0] = dashMediaSource;
      captionMediaSources[1] = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource( Uri.parse(isOfflinePlay ? new File(filepath, "subtitle" + ".srt").toString() : subtitle), textFormat, C.TIME_UNSET);

      Log.e("buildMediaSource", subtitle);
      return new MergingMediaSource(captionMediaSources);
    }
  }

  private List<StreamKey> getOfflineStreamKeys(Uri uri) {
    return ((BaseApp) getApplication())
            .getDownloadTracker()
            .getOfflineStreamKeys(uri);
  }

  /**
   * The key set id for this video is read from preferences when present; otherwise the manifest's
   * first period supplies the DRM init data for a license download. The helper and the manager
   * share the same callback but each get their own media DRM instance, and both use the Widevine
   * UUID.
   */
  private DrmSessionManager<FrameworkMediaCrypto> buildOfflineDrmSessionManager(String token,UUID drmSchemeUuid, String lisenceurl, Uri uri, String vid)
          throws UnsupportedDrmException, IOException, DrmSession.DrmSessionException, InterruptedException {
    Handler mainHandler = new Handler();


    WidevineMediaDrmCallback drmCallback1 = new WidevineMediaDrmCallback(this,token);
    offlineLicenseHelper = new OfflineLicenseHelper(C.WIDEVINE_UUID,
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID), drmCallback1, null);
    SharedPreferences preferences = this.getSharedPreferences("KLIKFILM_OFFLINE_DEMO", Context.MODE_PRIVATE);

    DefaultDrmSessionManager drmSessionManager1 = new DefaultDrmSessionManager(C.WIDEVINE_UUID,
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID), drmCallback1, null, mainHandler, null);
    byte[] keySetId;
    if (preferences.contains(PREF_KEY_SET_ID+vid)) {

      Log.e("status", "true contains");
      Log.e("pref key set id",preferences.getString(PREF_KEY_SET_ID+vid,""));
      keySetId = Base64.decode(preferences.getString(PREF_KEY_SET_ID+vid, ""), Base64.DEFAULT);

      Pair<Long, Long> licenseDuration = offlineLicenseHelper.getLicenseDurationRemainingSec(keySetId);
      // A stored key set id is used whether or not time remains on its license; the remaining
      // seconds are only logged.
      if (licenseDuration.first > 0L) {
        Log.d(TAG, ">>>>> License Duration Remaining: " + licenseDuration.first);
      }
    }
    else {
      Log.e("status", "false contains");

      DataSource dataSource = manifestDataSourceFactory.createDataSource();

      DrmInitData drmature = DashUtil.loadDrmInitData(dataSource,
              DashUtil.loadManifest(dataSource, uri).getPeriod(0));

      keySetId = offlineLicenseHelper.downloadLicense(drmature);
      boolean status2 = false;
      // The first value of the pair is the remaining license duration in seconds; only a value
      // above zero marks the license as worth storing.
      Pair<Long, Long> licenseDuration = offlineLicenseHelper.getLicenseDurationRemainingSec(keySetId);
      if (licenseDuration.first > 0L) {

        Log.d(TAG, ">>>>> License Duration Remaining: " + licenseDuration.first + " secs");
        status2 = true;
      }

      // Only keep the key set id of a license that is still valid.
      if (status2) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_SET_ID+vid, Base64.encodeToString(keySetId, Base64.DEFAULT));
        editor.apply();

      }
    }

    // Query mode with the key set id makes the manager's sessions restore the stored offline
    // license.
    drmSessionManager1.setMode(DefaultDrmSessionManager.MODE_QUERY, keySetId );


    return drmSessionManager1;

  }


  /**
   * The token travels as a header on every license request to licenseUrl. Any earlier media DRM
   * instance is released before a new one is created, and releasePlayer releases this one too.
   */
  private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(
          UUID uuid, String licenseUrl, String token)
          throws UnsupportedDrmException {
    HttpDataSource.Factory licenseDataSourceFactory = ((BaseApp)getApplication()).buildHttpDataSourceFactory();
    HttpMediaDrmCallback drmCallback =
            new HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory);
    drmCallback.setKeyRequestProperty(KEY, token);
    releaseMediaDrm();
    mediaDrm = FrameworkMediaDrm.newInstance(uuid);
    return new DefaultDrmSessionManager<>(uuid, mediaDrm, drmCallback, null, false);
  }

  /**
   * Only empties the track button container, so nothing is added back after each state change.
   */
  private void updateButtonVisibilities() {
    debugRootView.removeAllViews();
  }

  private void showToast(int messageId) {
    showToast(getString(messageId));
  }

  private void showToast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  /**
   * An unset window makes beginPlay skip its seek and lets prepare reset the position; auto play
   * is turned back on.
   */
  private void clearStartPosition() {
    startAutoPlay = true;
    startWindow = C.INDEX_UNSET;
    startPosition = C.TIME_UNSET;
  }

  // User controls

  private void releasePlayer() {
    if (player != null) {
      updateTrackSelectorParameters();
      updateStartPosition();
      player.release();
      player = null;
      mediaSource = null;
      trackSelector = null;
    }
    releaseMediaDrm();
  }

  /**
   * Negative content positions are clamped to zero, and the content position leaves out any ad
   * time.
   */
  private void updateStartPosition() {
    if (player != null) {
      startAutoPlay = player.getPlayWhenReady();
      startWindow = player.getCurrentWindowIndex();
      startPosition = Math.max(0, player.getContentPosition());
    }

  }

  /**
   * Runs on IDLE; only after an error has set isDisconnect does it snapshot the position and call
   * initializePlayer with the existing player, which reuses saveDrm and the player, seeks to the
   * saved point and prepares again. startPlay is zeroed so the intent resume time cannot override
   * that point.
   */
  private void checkConnection(){
    if(isDisconnect){
      updateTrackSelectorParameters();
      updateStartPosition();
      currentSeek = player.getCurrentPosition();
      startPlay = 0;
      initializePlayer(player);
      startAutoPlay = true;
    }
  }

  private void updateTrackSelectorParameters() {
    if (trackSelector != null) {
      trackSelectorParameters = trackSelector.getParameters();
    }
  }

  private void releaseMediaDrm() {
    if (mediaDrm != null) {
      mediaDrm.release();
      mediaDrm = null;
    }
  }

  private void releaseAdsLoader() {
    if (adsLoader != null) {

      adsLoader.release();
      adsLoader = null;
      loadedAdTagUri = null;
      playerView.getOverlayFrameLayout().removeAllViews();
    }
  }

  /**
   * Only source errors are checked, walking the cause chain until a behind-live-window exception
   * is found or the chain ends.
   */
  private static boolean isBehindLiveWindow(ExoPlaybackException e) {
    if (e.type != ExoPlaybackException.TYPE_SOURCE) {
      return false;
    }
    Throwable cause = e.getSourceException();
    while (cause != null) {
      if (cause instanceof BehindLiveWindowException) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onVisibilityPlayer(boolean enter) {
    // When the panel is being dragged it stays visible; otherwise it follows the controller,
    // becoming invisible rather than gone so the layout does not shift.
    isVisiblePlayer = enter ;

    if (isAttachPlayer)setVisivilities(View.VISIBLE, llBrightness);
    else llBrightness.setVisibility(enter ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onProgressChanged(int progress) {
    // Turns the 0 to 255 progress into the 0 to 1 window brightness, so 128 gives about 0.502. The
    // value applies to this window only and leaves the system setting unchanged.
    brightnessValue = (float) progress / 255;
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes() ;
    layoutParams.screenBrightness = brightnessValue;
    getWindow().setAttributes(layoutParams);
  }


  @Override
  public void onAttachMotion(boolean attachMotion) {
    isAttachPlayer = attachMotion;
    // Panel visibility follows dragging only while the controller is hidden, since
    // onVisibilityPlayer manages it otherwise.
    if (!isVisiblePlayer){
      llBrightness.setVisibility(attachMotion ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public void onSeekProcessed() {
    if (player ==null ) return;
    // A seek past the free-preview boundary is pulled back to it, so seeking to 700000 ms lands at
    // 600000 ms.
    if (isFreeToPlay){
      if (player.getCurrentPosition() > boundaryPositionMs){
        player.seekTo(boundaryPositionMs);
      }
    }
    currentSeek = player.getCurrentPosition();
    Log.e(TAG, "seek " +currentSeek );
  }

  // Player.EventListener implementation

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    switch (playbackState){
      // Any READY ends the running count first, so a pause stops counting and a resume starts a
      // fresh subscription.
      case Player.STATE_READY:
        // a pause or a new READY ends the running count before another one starts
        if (playbackDisposable != null) playbackDisposable.dispose();
        if (playWhenReady) {
          isDisconnect = false;

          loading.setVisibility(View.GONE);
          // Each tick of the one-second interval adds one to timeWatched. It counts seconds only
          // while a READY-and-playing subscription is alive, and it is disposed on the next READY,
          // on ENDED and in onDestroy.
          playbackDisposable = playbackProgressObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext -> {
            timeWatched++;
          });
        }
        break;

      case Player.STATE_BUFFERING:
        loading.setVisibility(View.VISIBLE);

        break;
      case Player.STATE_ENDED:
        if (playbackDisposable != null && !playbackDisposable.isDisposed()) playbackDisposable.dispose();
        // Marks the title as finished for the play event and shows the track button container.
        isFinish = true;
        setVisivilities(View.VISIBLE, debugRootView);
        break;
      case Player.STATE_IDLE:
        // IDLE also follows an error, which is when checkConnection rebuilds playback.
        checkConnection();
        break;
    }
    updateButtonVisibilities();
  }

  @Override
  public void onPositionDiscontinuity(int reason) {
    if (player != null && player.getPlaybackError() != null) {
      // The user has performed a seek whilst in the error state. Update the resume position so
      // that if the user then retries, playback resumes from the position to which they seeked.
      updateStartPosition();
    }
  }

  @Override
  public void onPlayerError(ExoPlaybackException e) {
    Log.e("onPlayerError", e.toString());
    // Setting the flag lets the IDLE state that follows rebuild playback through checkConnection.
    // Falling behind a live window drops the saved position and restarts at the default position;
    // other errors keep the position for a retry.
    isDisconnect = true;
    if (isBehindLiveWindow(e)) {
      clearStartPosition();
      initializePlayer(player);
    } else {
      updateStartPosition();
      updateButtonVisibilities();
      setVisivilities(View.VISIBLE, debugRootView);
    }
  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    updateButtonVisibilities();
    // Unsupported-track warnings appear only when the track groups change, not on every selection
    // change.
    if (trackGroups != lastSeenTrackGroupArray) {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
              trackSelector.getCurrentMappedTrackInfo();
      if (mappedTrackInfo != null) {
        if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
          showToast("error unsupported video");
        }
        if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
          showToast("error_unsupported_audio");
        }
      }
      lastSeenTrackGroupArray = trackGroups;
    }
  }

  @Override
  public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {

    // Keeps the position current while entering or leaving picture-in-picture; the flag holds the
    // opposite of the new mode.
    if (newConfig != null && player !=null){
      startPosition =  player.getCurrentPosition();

      isInPipMode = !isInPictureInPictureMode;
    }
    super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
  }

  //  BEGIN AdsLoader.EventListener implementation
  @Override
  public void onAdClicked() {
    // Do nothing.
  }

  @Override
  public void onAdTapped() {
    // Do nothing.
  }

  @Override
  public void onAdPlaybackState(AdPlaybackState state) {

  }

  @Override
  public void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
    // Do nothing.
  }
  //  END AdsLoader.EventListener implementation

  public boolean isFintech() {
    // True only when a non-empty fintech_account preference is stored.
    String fintech_account = PreferenceManager.getInstance(this).getString("fintech_account", "");
    return !TextUtils.isEmpty(fintech_account);
  }

  private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) {
    // Load the extension source using reflection so the app doesn't have to depend on it.
    // The ads loader is reused for multiple playbacks, so that ad playback can resume.
    try {
      Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
      if (adsLoader == null) {
        adsLoader = (AdsLoader) loaderClass.asSubclass(AdsLoader.class)
                .getConstructor(android.content.Context.class, android.net.Uri.class)
                .newInstance(this, adTagUri);
        adUiViewGroup = new FrameLayout(this);
        playerView.getOverlayFrameLayout().addView(adUiViewGroup);
      }
      AdsMediaSource.MediaSourceFactory adMediaSourceFactory =
              new AdsMediaSource.MediaSourceFactory() {
                @Override
                public MediaSource createMediaSource(Uri uri) {
                  return PlayerActivity.this.buildMediaSource(uri);
                }

                @Override
                public int[] getSupportedTypes() {
                  return new int[] {C.TYPE_DASH, C.TYPE_SS, C.TYPE_HLS, C.TYPE_OTHER};
                }
              };
      return new AdsMediaSource(mediaSource, adMediaSourceFactory, adsLoader, adUiViewGroup);
    } catch (ClassNotFoundException e) {
      // IMA extension not loaded.
      return null;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
  @Subscribe
  public void onPayEvent(PayEvent payEvent) {
    // Reacts only to a free-end event coming from endFree, and clears its source so the same event
    // object does not pass this check again. Logged-out users go to login; TVOD titles open
    // payment when the available points equal the string 0 and the points dialog otherwise; any
    // other access type opens payment directly.
    if(payEvent != null && payEvent.isFreeEnd() && payEvent.getFrom().equals("endFree")) {
      payEvent.setFrom("");
      if(PreferenceManager.getInstance(this).getInt("is_member_login", 0) != 0) {
        if(Access.equalsIgnoreCase("TVOD")) {
          UserInfo userInfo = (UserInfo) PreferenceManager.getInstance(this).getJson(UserInfo.class);
          if(userInfo != null) {
            if (userInfo.getPoints().getAvailable().equals("0")){
              PaymentActivity.start(this, payEvent.getAccess(), payEvent.getVid(), payEvent.getMovieName(),null);
              finish();
            }else {
              PointDialog.newInstance(videoDetail, payEvent).show(getSupportFragmentManager(), "pointdialog");
            }
          }
        } else {
          PaymentActivity.start(this, payEvent.getAccess(), payEvent.getVid(), payEvent.getMovieName(),null);
          finish();
        }
      } else {
        LoginExternalActivity.start(this, "redirect_payment");
        finish();
      }
    }
  }
  @Subscribe
  public void onPointEvent(PointEvent pointEvent) {
    // Skipping the points step opens payment with this title's details; any other choice just
    // closes the player.
    if(pointEvent != null) {
      if(pointEvent.isSkip()) {
        PayEvent payEvent = pointEvent.getPayEvent();
        PaymentActivity.start(this, payEvent.getAccess(), payEvent.getVid(), payEvent.getMovieName(),null, videoDetail);
        finish();
      } else {
        finish();
      }
    }
  }
  /**
   * Records the position and hides the controller before entering picture-in-picture, then checks
   * 30 ms later whether the switch happened.
   */
  private void enterPIPMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
      if (player != null) {
        startPosition = player.getCurrentPosition();
      }
      playerView.setUseController(false);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        PictureInPictureParams params = new PictureInPictureParams.Builder().build();
        enterPictureInPictureMode(params);
      } else {
        enterPictureInPictureMode();
      }
      new Handler().postDelayed(this::checkPIPPermission, 30);
    }
  }

  /**
   * When the activity did not end up in picture-in-picture, leaving the screen falls back to a
   * normal back press.
   */
  void checkPIPPermission() {
    isPIPModeeEnabled = isInPictureInPictureMode();
    if (!isInPictureInPictureMode())
      onBackPressed();
  }
  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    // Free previews never enter picture-in-picture when the user leaves the screen.
    if (isFreeToPlay==false) enterPIPMode();
  }

}
