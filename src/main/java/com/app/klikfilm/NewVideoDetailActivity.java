/*
 * Shows one video's detail page and decides what happens when the user plays, downloads, shares or
 * adds the title to their list. checkDeepLink first reads the video id, sub-category and cst value
 * from a link or from intent extras. Presenters wired through DataViewHelper then fetch the
 * detail, package, membership, related titles and ads. showData copies the detail into fields that
 * the play, Cast and download paths read later. Fetch callbacks write membership, free-limit,
 * point and activation state to preferences, and the click handlers read them back. Player
 * progress arrives as bus events and is reported to the server as watch time and points.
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

public class NewVideoDetailActivity extends SearchTopBarActivity implements View.OnClickListener,
        OnDownloadCallbackListener {
    private static final String TAG = NewVideoDetailActivity.class.getSimpleName();

    /**
     * Number of reviews listed while the review section is collapsed; expandReviews switches
     * between this count and the full list.
     */
    private static final int COUNT_VIEW_DEFAULT = 2;
    /**
     * Action codes for executeIfAvailableAsMember: for a non-member, ACT_PLAY can lead to free
     * play, while ACT_PLAYLIST always leads to the sign-in screen.
     */
    private static final int ACT_PLAY = 1;
    private static final int ACT_PLAYLIST = 2;
    @BindView(R.id.iv_publisher)
    ImageView ivPublisher;
    @BindView(R.id.circular_loading)
    LinearLayout circularLoading;
    @BindView(R.id.alert_no_internet)
    RelativeLayout layoutNoInternet;
    @BindView(R.id.ll_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.download)
    CustomTextView tvDownload;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.movie_thumbnail)
    ImageView movieThumbnailIv;
    @BindView(R.id.movie_title)
    TextView movieTitleTv;
    @BindView(R.id.movie_producer)
    TextView movieProducerTv;
    @BindView(R.id.movie_director)
    TextView movieDirectorTv;
    @BindView(R.id.movie_artists)
    TextView movieArtistsTv;
    @BindView(R.id.movie_description)
    TextView movieDescTv;
    @BindView(R.id.tv_sinopsis_more)
    TextView movieDescMoreBtn;
    @BindView(R.id.movie_category)
    TextView movieCategoryTv;
    @BindView(R.id.movie_sensor)
    TextView movieSensorTv;
    @BindView(R.id.movie_year)
    TextView movieYearTv;
    @BindView(R.id.movie_video_rating)
    TextView movieVideoRating;
    @BindView(R.id.related_movie_thumbnail_container)
    ViewGroup relatedMovieContainer;
    @BindView(R.id.detail_action_add_playlist)
    TextView addToPlaylistBtn;
    @BindView(R.id.add_to_playlist_notification)
    TextView addToPlaylistNotif;
    @BindView(R.id.container_reviews)
    ConstraintLayout containerReview;
    @BindView(R.id.rv_reviewers)
    RecyclerView recyclerView;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.iv_sinopsis_expand)
    ImageView ivSinopsisExpand;
    @BindView(R.id.iv_review_expand)
    ImageView ivReviewExpand;
    @BindView(R.id.ctv_sinopsis_title)
    TextView tvSinopsis;
    @BindView(R.id.tv_download)
    TextView tvGoDownloadedList;
    /**
     * Local store of downloaded movies; getMovie returning non-null for an id is how this screen
     * tells that a title is already downloaded or queued.
     */
    private DBHelper db;
    /**
     * Local download record for the current video, refreshed in showData; when it is non-null,
     * playVideo and onPlayEvent take their offline branches.
     */
    OfflineData offlineData;
    /**
     * Cached copy of the "statusActivation" preference; "404" is the default used when nothing has
     * been stored yet.
     */
    String activationStatus;
    VideoDetail data;
    PaymentInformation newPackage;
    /**
     * Identify the video in every request; checkDeepLink sets them before any presenter is
     * attached.
     */
    private int videoId;
    private int subCat;
    private String movieTitleStr;
    private String moviePlayId;
    private String movieId;
    private String movieUrl;
    /**
     * DRM token and license server of the online SD file; they go to the player and into the Cast
     * custom data built in showData.
     */
    private String movieToken;
    private String movieLicenseServer;
    /**
     * Access type from the detail; "SVOD" and "TVOD", compared without case, choose the play and
     * payment branches.
     */
    private String access;
    private String size_480x360;
    private String size_380x543;
    /**
     * Resume position in seconds; it is first taken from the detail, then overwritten by each
     * PlayEvent, and cast() converts it to milliseconds.
     */
    private int start;
    private List<Subtitle> subtitles;
    private List<VideoDetail> relatedMovies;
    /**
     * Stays 0 when neither the link nor the extras carry a value.
     */
    private int cst = 0;
    /**
     * Stays null until the detail is bound, so handlePlaylistAction ignores taps made before
     * loading finishes.
     */
    private Boolean inPlaylist;
    /**
     * Billing service binder, set by mServiceConn; while it is null the purchase query throws, the
     * exception is caught and the telco check is used instead.
     */
    private IInAppBillingService mService;
    private boolean isSeries = false;
    VideoPresenter videoPresenter;
    StreamPresenter streamPresenter;
    StreamPresenter adsPresenter;
    VideoPresenter packagePresenter;
    VideoPresenter relatedPresenter;
    VideoPresenter playlistPresenter;
    VideoPresenter removePlaylistPresenter;
    AuthPresenter tokenPresenter;
    MembershipPresenter membershipPresenter;
    PaymentPresenter paymentPresenter;
    private Uri uriDeepLink = null;
    /**
     * True only for free or limited plays; the player receives it, and playVideo uses it to skip
     * the downloaded file.
     */
    private boolean isFreePlay = false;
    /**
     * Set in onResume and cleared on disconnect; download() rebinds the download service only when
     * this is false.
     */
    private boolean isBindService = false;
    private ReviewsAdapter adapter;
    private List<MediaTrack> mediaTracks = new ArrayList<>();
    private String review;
    private List<String> allReviews = new ArrayList<>();
    /**
     * A value of 1 in the detail lets the user play or download directly; any other value routes
     * through the free limit, login or payment.
     */
    private int allowed = 0;
    private Promo promo;
    private String dataForShare;
    private String moreStr;
    private String lessStr;
    private DownloadTracker tracker;
    private DownloadService service;
    private PlaybackLocation mLocation;
    private PlaybackState mPlaybackState;
    /**
     * Cast media built in showData, but only when an online URL exists; loadRemoteMedia sends this
     * object as it is.
     */
    private MediaInfo mSelectedMedia;

    /**
     * Launches this screen; the extra keys must match the ones read in checkDeepLink.
     */
    public static void start(Context context, int vid, int subCat, int cst) {
        Intent starter = new Intent(context, NewVideoDetailActivity.class);
        starter.putExtra("vid", vid);
        starter.putExtra("sub_cat", subCat);
        starter.putExtra("cst", cst);
        context.startActivity(starter);
    }

    /**
     * Setup order matters: checkDeepLink fills the ids that the share text and the package request
     * need, and the bus is registered before any request can post events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkDeepLink();
        setupCastListener();

        moreStr = getResources().getString(R.string.more).toUpperCase();
        lessStr = getResources().getString(R.string.less).toUpperCase();
        // The shortcut to the downloaded list is shown only for logged-in or fintech accounts.
        tvGoDownloadedList.setVisibility(isLogin() || isFintech() ? View.VISIBLE : View.GONE);

        Bus.register(this);

        videoPresenter = new VideoPresenter();
        streamPresenter = new StreamPresenter();
        adsPresenter = new StreamPresenter();
        packagePresenter = new VideoPresenter();
        relatedPresenter = new VideoPresenter();
        playlistPresenter = new VideoPresenter();
        removePlaylistPresenter = new VideoPresenter();
        tokenPresenter = new AuthPresenter();
        membershipPresenter = new MembershipPresenter();
        relatedMovies = new ArrayList<>();
        db = new DBHelper(this);
        // The share text embeds the three ids read by checkDeepLink, so this line must stay after
        // that call.
        dataForShare = "https://m.videoapp.example/apps/redir/" + videoId + "/" + subCat + "/" + cst;

        if (data != null) offlineData = db.getMovie(data.getId());

        // An id still at -1 means neither a link nor a "vid" extra supplied one; in that case the
        // screen finishes.
        if (videoId == -1) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                List<String> segments = uri.getPathSegments();
                // requireNonNull throws if the incoming link has no scheme.
                if (Objects.requireNonNull(uri.getScheme()).equals("klikfilm")) {
                    videoId = Integer.parseInt(segments.get(0));
                    subCat = Integer.parseInt(segments.get(1));
                } else if (segments.size() > 3 && segments.get(0).equals("apps")) {
                    videoId = Integer.parseInt(segments.get(2));
                    subCat = Integer.parseInt(segments.get(3));
                }
            }
            finish();
        }

        setupPackagePresenter();
        showAds();


        tracker = ((BaseApp) getApplication()).getDownloadTracker();
        // Binds the Play Store in-app billing service; mServiceConn keeps the binder, and
        // onDestroy unbinds it.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        // expandReviews casts this tag to int and switches on it, so the tag must hold one of its
        // two drawables before the first tap.
        ivReviewExpand.setTag(R.drawable.ic_baseline_right_white);
        adapter = new ReviewsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Picks the initial playback location from any Cast session that was already connected.
        if (mCastSession != null && mCastSession.isConnected()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            updatePlaybackLocation(PlaybackLocation.LOCAL);
        }
    }

    /**
     * Both review controls share the same toggle.
     */
    @OnClick(R.id.tv_review_expand)
    public void onCLickTvReviewExpand() {
        expandReviews();
    }

    @OnClick(R.id.iv_review_expand)
    public void onCLickIvReviewExpand() {
        expandReviews();
    }


    /**
     * Connection to the download service; it registers this activity as the download listener so
     * that onProgress and onCancelation reach the screen.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.MyBinder binder = (DownloadService.MyBinder) service;
            NewVideoDetailActivity.this.service = binder.getService();
            NewVideoDetailActivity.this.service.setOnDownloadCallbackListener(NewVideoDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag makes the next download() call rebind after the service goes away.
            isBindService = false;
            service = null;
        }
    };

    /**
     * Holds the billing binder as an interface for the whole life of the activity; the binder
     * becomes null again when the service disconnects.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Requests the banner for the "DETAIL" placement and shows it as a dialog only when the
     * presenter returns an ad.
     */
    public void showAds() {
        DataViewHelper<Ads> helper = DataViewHelper.getInstance();
        helper.setGetContextListener(() -> NewVideoDetailActivity.this)
                .setShowDataListener(ads -> {
                    if (ads != null) {
                        AdsDialog dialog = AdsDialog.newInstance(ads.getMaterial(), ads.getClick().getUrl(), ads.getClick().getAble());
                        dialog.show(getSupportFragmentManager(), "adsdialog");
                    }
                }).attachView(streamPresenter, () -> streamPresenter.adsBanner(getUid(), getTelcoCode(), "DETAIL"));
    }

    /**
     * Toggles the review list between the first COUNT_VIEW_DEFAULT items and all of them; the icon
     * tag records the current state.
     */
    private void expandReviews() {
        int tag = (int) ivReviewExpand.getTag();

        String text = "";
        int dp = -1;
        int count = 0;

        // Example with 5 reviews: the right-arrow tag shows all 5 and switches to the down arrow,
        // and tapping again shows 2 and switches back.
        switch (tag) {
            case R.drawable.ic_baseline_right_white:
                text = lessStr;
                count = allReviews.size();
                dp = R.drawable.ic_baseline_arrow_down;
                break;
            case R.drawable.ic_baseline_arrow_down:
                text = moreStr;
                count = COUNT_VIEW_DEFAULT;
                dp = R.drawable.ic_baseline_right_white;
                break;
        }


        // The adapter is cleared and refilled on every toggle, so items never pile up across taps.
        adapter.clear();
        if (!allReviews.isEmpty()) {
            for (int i = 0; i < count && i < allReviews.size(); i++) {
                adapter.add(allReviews.get(i));
            }
        }

        tvMore.setText(text);
        ivReviewExpand.setTag(dp);
        ivReviewExpand.setImageDrawable(getResources().getDrawable(dp, getTheme()));
    }

    /**
     * Reads ids from the last three path segments of a link, or from extras when there is no link.
     */
    private void checkDeepLink() {
        uriDeepLink = getIntent().getData();
        if (uriDeepLink != null) {
            List<String> segments = uriDeepLink.getPathSegments();
            int end = segments.size();
            if (end > 0) {
                // vid/sub_cat/cst end the path; a shorter link leaves out the last ones
                int first = Math.max(end - 3, 0);
                videoId = Integer.parseInt(segments.get(first));
                subCat = end > 1 ? Integer.parseInt(segments.get(first + 1)) : -1;
                cst = end > 2 ? Integer.parseInt(segments.get(end - 1)) : 0;
            }
        } else {
            // The defaults -1, -1 and 0 mirror the link case when values are missing.
            videoId = getIntent().getIntExtra("vid", -1);
            subCat = getIntent().getIntExtra("sub_cat", -1);
            cst = getIntent().getIntExtra("cst", 0);
        }
    }

    /**
     * Switches between three states: spinner, no-internet panel with retry, or everything hidden
     * when show is false.
     */
    private void circular(boolean show, boolean isNetworkError) {
        if (show) {
            layoutLoading.setVisibility(View.VISIBLE);
            if (isNetworkError) {
                circularLoading.setVisibility(View.GONE);
                layoutNoInternet.setVisibility(View.VISIBLE);
            } else {
                layoutNoInternet.setVisibility(View.GONE);
                circularLoading.setVisibility(View.VISIBLE);
            }
        } else {
            setVisivilities(View.GONE, circularLoading, layoutNoInternet, layoutLoading);
        }
    }

    /**
     * Clears the related titles and subtitles first so that the reload does not append to stale
     * lists, then refetches the package, token, detail and membership.
     */
    @OnClick(R.id.tv_retry)
    void onRetry() {
        circular(true, false);
        relatedMovies.clear();
        if (subtitles != null) subtitles.clear();
        setupPackagePresenter();
        generateAccessTokenAndLoadDetail();
        if (isLogin()) {
            setupMermbershipPresenter(getUid());
        } else if (isFintech()) {
            Log.e("isFintech", getFintechAccount() + "");
            setupMermbershipPresenter(getFintechAccount());
        }
    }

    @OnClick(R.id.tv_download)
    void onGoToDownloadedList() {
        DownloadListActivity.start(this);
    }

    /* Remote */
    private void cast(int currentPos) {
        // Seconds to milliseconds; for example 90 becomes 90000, which is the remote play
        // position.
        long millis = TimeUnit.SECONDS.toMillis((long) currentPos);
        loadRemoteMedia(millis);
    }

    /**
     * Maps Cast session callbacks onto two handlers: started or resumed means connected, and ended
     * or failed means disconnected.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }

            // Keeps the session for later loads. When media is selected and state is PLAYING, it
            // loads remotely from 0 and returns before the menu refresh; otherwise it marks the
            // state idle and remote.
            private void onApplicationConnected(CastSession castSession) {
                mCastSession = castSession;
                if (null != mSelectedMedia) {

                    if (mPlaybackState == PlaybackState.PLAYING) {
                        Log.e("masuk", "playing");
                        loadRemoteMedia(0);
                        return;
                    } else {
                        Log.e("masuk", "idle");
                        mPlaybackState = PlaybackState.IDLE;
                        updatePlaybackLocation(PlaybackLocation.REMOTE);
                    }
                }
                invalidateOptionsMenu();
            }

            // Falls back to local playback and idle state, then refreshes the options menu so that
            // the Cast controls update.
            private void onApplicationDisconnected() {
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                mPlaybackState = PlaybackState.IDLE;
                mLocation = PlaybackLocation.LOCAL;
                invalidateOptionsMenu();
            }
        };
    }

    /**
     * Only stores the location; nothing else is switched here.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        mLocation = location;
    }

    /**
     * Does nothing without a session or a remote client. When a client exists, it loads
     * mSelectedMedia with autoplay from the given position in milliseconds.
     */
    private void loadRemoteMedia(long position) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // Opens the expanded controls on the first status update, then unregisters itself so that
        // later updates do not launch it again.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(NewVideoDetailActivity.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        // Track id 1 matches the id given to the subtitle track in setSelectedSubTitle; it is made
        // active only when the first subtitle's default flag is 1.
        if (subtitles != null && subtitles.size() > 0 && subtitles.get(0).getDefaults() == 1) {
            remoteMediaClient.load(mSelectedMedia, new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setActiveTrackIds(new long[]{1})
                    .setPlayPosition(position).build());
        } else {
            remoteMediaClient.load(mSelectedMedia, new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(position).build());
        }
    }

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    /**
     * Reloads the detail each time the screen becomes visible. The activation check returns early
     * until data is set, so on the first start it does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadVideoDetail();

        if (isLogin()) {
            setupMermbershipPresenter(getUid());
            checkStatusActivation();
        } else if (isFintech()) {
            Log.e("isFintech", getFintechAccount() + "");
            setupMermbershipPresenter(getFintechAccount());
        }
    }

    /**
     * Fetches the detail; the lite flag is true when the stored membership ends with MEMBER_LITE
     * or the telco code is "TSEL".
     */
    private void loadVideoDetail() {
        SIMCardUtil simCardUtil = getSimCardUtil();
        boolean isLite = ServiceFactory.MEMBER_LITE.endsWith(simCardUtil.getMembership())
                || "TSEL".equals(simCardUtil.getTelcoCode());

        DataViewHelper<VideoDetail> helper = DataViewHelper.getInstance();
        // Success goes to showData and an error code goes to isError, which may refresh the token
        // and call this method again.
        helper.setShowDataListener(data -> showData(data))
                .setGetContextListener(() -> NewVideoDetailActivity.this)
                .setIsErrorListener(error -> isError(error))
                .attachView(videoPresenter, () -> videoPresenter
                        .getDetail("KFILM", getTelcoCode(), subCat, videoId, cst, getUid(), getTokenAccess(), isLite));
    }

    /**
     * Fetches the package for this video and saves it to preferences; a failure shows the
     * no-internet panel.
     */
    private void setupPackagePresenter() {
        DataViewHelper.<PaymentInformation>getInstance().setShowDataListener(data -> {
            newPackage = data;
            PreferenceManager.getInstance(this).saveJson(data, PaymentInformation.class);
        })
                .setGetContextListener(() -> NewVideoDetailActivity.this)
                .setIsErrorListener(error -> circular(true, true))
                .attachView(packagePresenter, () -> packagePresenter.getPackage(videoId));
    }

    /**
     * Gets a fresh access token, stores it, and only then reloads the detail, because
     * loadVideoDetail reads the stored token.
     */
    private void generateAccessTokenAndLoadDetail() {
        String uid = getUid();
        DataViewHelper.getInstance().setShowDataListener(token -> {
            setTokenAccess(((Token) token).getToken());
            loadVideoDetail();
        }).setGetContextListener(() -> NewVideoDetailActivity.this)
                .setIsErrorListener(error -> circular(true, true))
                .attachView(tokenPresenter, () -> tokenPresenter.generateAccessToken(uid));
    }

    /**
     * Fills the header, crew, list button, download button and the first reviews from a loaded
     * detail.
     */
    private void bindDataToView(VideoDetail data) {
        ImageLoader.display(this, movieThumbnailIv,
                R.color.colorPlaceHolderImage,
                data.getThumbnail().getSize_480x360());

        if (data.getPublisher() != null) {
            // A publisher icon that is empty or "NA" (any case) is skipped, so the placeholder
            // view stays as it is.
            if (!TextUtils.isEmpty(data.getPublisher().getIcon())
                    && !data.getPublisher().getIcon().equalsIgnoreCase("NA")) {
                ImageLoader.display(this, ivPublisher, null, data.getPublisher().getIcon());
            }
        }

        movieTitleTv.setText(data.getTitle().toUpperCase());
        movieDescTv.setText(Html.fromHtml(data.getSinopsis()));
        movieCategoryTv.setText(getGenre(data.getGenres()));
        movieSensorTv.setText(data.getStatistic().getSensor());
        movieYearTv.setText(data.getStatistic().getYear());
        movieVideoRating.setText(data.getStatistic().getVideoRating());

        setCrew(data);

        inPlaylist = data.getStatistic().getInPlaylist() == 1;
        // The list button is shown for any logged-in kind of account, or when the title is already
        // in the list.
        addToPlaylistBtn.setVisibility(isLogin() || isFintech() || isLoginOTP() || inPlaylist ? View.VISIBLE : View.GONE);
        updateAddToPlaylistText();

        // For accounts that may download, the button is hidden once a local copy exists and shown
        // when the title permits offline use; guests never see it.
        if (isLogin() || isFintech()) {
            if (isAvailableData(data.getId())) {
                tvDownload.setVisibility(View.GONE);
            } else if (data.getStreamingPermit().getOffline() == 1) {
                tvDownload.setVisibility(View.VISIBLE);
            }
        } else {
            tvDownload.setVisibility(View.GONE);
        }

        // A local record means a download is under way or finished, so the button becomes a
        // non-clickable "Downloading".
        tvDownload.setText((db.getMovie(data.getId()) != null ? "Downloading" : "Download"));
        tvDownload.setClickable(db.getMovie(data.getId()) == null);
        circular(false, false);
        // Reviews are filled only on the first bind, so the reload in onStart does not add
        // duplicates.
        if (adapter.getItemCount() > 0) return;
        refactorResponseReview();
        if (!allReviews.isEmpty()) {
            for (int i = 0; i < COUNT_VIEW_DEFAULT && i < allReviews.size(); i++) {
                adapter.add(allReviews.get(i));
            }
        }


    }

    /**
     * True when the local store has a record for this id.
     */
    private boolean isAvailableData(int id) {
        return db.getMovie(id) != null;
    }

    /**
     * Joins genre titles with ", "; for example Drama and Comedy give "Drama, Comedy", and an
     * empty list gives an empty string.
     */
    private String getGenre(List<Genre> list) {
        StringBuilder sb = new StringBuilder();

        for (Genre g : list) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(g.getTitle());
        }

        return sb.toString();
    }

    /**
     * Label and icon follow inPlaylist, which must already be non-null when this is called.
     */
    private void updateAddToPlaylistText() {
        String text = inPlaylist ? "Hapus dari My List" : "Tambah ke My List";
        int d = inPlaylist ? R.drawable.ic_remove_mylist : R.drawable.ic_add_mylist;
        addToPlaylistBtn.setText(text);
        addToPlaylistBtn.setCompoundDrawablesWithIntrinsicBounds(d, 0, 0, 0);
    }

    private void setCrew(VideoDetail data) {
        reformat(data.getArtists(), movieArtistsTv);
        reformat(data.getDirectors(), movieDirectorTv);
        reformat(data.getProducers(), movieProducerTv);
    }

    /**
     * Each title is prefixed with ", " and the first two characters are cut; A and B give ", A,
     * B", then "A, B". A null or empty list leaves the view's text unchanged.
     */
    private <T extends BaseVideoDetail> void reformat(List<T> crews, TextView crewTv) {
        StringBuilder sb = new StringBuilder();
        if (crews != null && crews.size() > 0) {
            for (T c : crews) {
                sb.append(", ").append(c.getTitle());
            }
            crewTv.setText(sb.toString().substring(2));
        }
    }

    /**
     * Requests page 1 with 9 items from the same sub-category, passing this video's id. Results
     * are appended to relatedMovies, whose positions the thumbnail tags index into.
     */
    private void setupRelatedPresenter() {
        DataViewHelper.getInstance().setShowDataListener(data -> {
            if (data != null) {
                VideoByCategory category = (VideoByCategory) data;
                relatedMovies.addAll(category.getContent());
                bindRelatedMovies(DataConverterHelper.convertToThematicMovieList(category.getContent()));
            }
        }).setGetContextListener(() -> NewVideoDetailActivity.this)
                .attachView(relatedPresenter, () -> relatedPresenter.getVideoByCategory("KFILM", getTelcoCode(), subCat, 1, 9, "", videoId));
    }

    /**
     * Runs only for login accounts with a loaded detail. A stored "404" (nothing cached) triggers
     * a server check, and "0" redirects to the external login for payment.
     */
    private void checkStatusActivation() {
        if (isLoginAccount()) {
            Log.d(TAG, "checkStatusActivation: ");
            if (data != null) {
                PayEvent event = new PayEvent(true, "", access, String.valueOf(videoId), data.getTitle());
                activationStatus = PreferenceManager.getInstance(this).getString("statusActivation", "404");


                if (activationStatus.equals("404")) {
                    Log.d(TAG, "checkStatusActivation: 404");

                    checkActivationStatus(getUid());
                } else if (activationStatus.equals("0")) {
                    Log.d(TAG, "checkStatusActivation: 0");

                    LoginExternalActivity.start(this, "redirect_payment", event);
                }
            }
        }
    }

    /**
     * Inflates one three-column row per group; the container stays hidden when there are no
     * groups.
     */
    private void bindRelatedMovies(List<List<VideoDetail>> moviesForRows) {
        relatedMovieContainer.removeAllViews();

        if (moviesForRows.size() > 0) {
            relatedMovieContainer.setVisibility(View.VISIBLE);

            for (int rowIndex = 0; rowIndex < moviesForRows.size(); rowIndex++) {
                View rowView = LayoutInflater.from(this).inflate(R.layout.item_movie_3, relatedMovieContainer, false);
                List<VideoDetail> rowData = moviesForRows.get(rowIndex);
                bindMoviesRow(rowView, rowData, rowIndex);
                relatedMovieContainer.addView(rowView);
            }

        }
    }


    /**
     * Fills up to three columns and hides the rest; for example a row of 2 fills columns 0 and 1
     * and hides column 2.
     */
    private void bindMoviesRow(View rowView, List<VideoDetail> rowData, int rowIndex) {
        int countData = rowData.size();

        if (countData > 0) {
            for (int idx = 0; idx < 3; idx++) {
                if (idx < countData) {
                    bindThumbnailData(rowView, rowData.get(idx), rowIndex, idx);
                } else {
                    hideThumbnail(rowView, idx);
                }
            }
        }
    }

    /**
     * Maps column 0, 1 or 2 to the view ids of that slot in the row layout.
     */
    private void bindThumbnailData(View rowView, VideoDetail movieData, int rowIndex, int colIndex) {
        switch (colIndex) {
            case 0:
                showThumbnailData(rowView,
                        R.id.thumb_1,
                        R.id.premier_indicator_1,
                        R.id.desc_1,
                        movieData, rowIndex, colIndex);
                break;

            case 1:
                showThumbnailData(rowView,
                        R.id.thumb_2,
                        R.id.premier_indicator_2,
                        R.id.desc_2,
                        movieData, rowIndex, colIndex);
                break;

            case 2:
                showThumbnailData(rowView,
                        R.id.thumb_3,
                        R.id.premier_indicator_3,
                        R.id.desc_3,
                        movieData, rowIndex, colIndex);
                break;
        }
    }

    /**
     * Sizes the poster from SizeUtility minus fixed pixel margins, loads the 380x543 image and
     * shows the premier mark for TVOD titles.
     */
    private void showThumbnailData(View rowView, int vThumb, int vIndi, int vDesc, VideoDetail movie, int rowIndex, int colIndex) {
        ImageView ivThumb = rowView.findViewById(vThumb);
        ImageView ivIndi = rowView.findViewById(vIndi);
        TextView tvDesc = rowView.findViewById(vDesc);

        String size = movie.getThumbnail().getSize_380x543();
        int[] thumbSizes = SizeUtility.getinstance(this).getMovieSize();
        ivThumb.getLayoutParams().width = thumbSizes[0] - 45;
        ivThumb.getLayoutParams().height = thumbSizes[1] - 64;
        ivThumb.requestLayout();

        ImageLoader.display(this, ivThumb,
                R.color.colorPlaceHolderImage,
                size);
        ivIndi.setVisibility(movie.getAccess().equalsIgnoreCase("TVOD") ? View.VISIBLE : View.GONE);
        ivThumb.setOnClickListener(this);
        // Flat index into relatedMovies; row 1, column 2 gives 1*3+2 = 5. This holds only if the
        // rows keep the list order in groups of three.
        ivThumb.setTag((rowIndex * 3) + colIndex);
        tvDesc.setText(movie.getTitle().trim());
    }

    /**
     * INVISIBLE keeps the slot's space, so the filled columns stay where they are.
     */
    private void hideThumbnail(View rowView, int colIndex) {
        switch (colIndex) {
            case 0:
                setVisivilities(View.INVISIBLE,
                        rowView.findViewById(R.id.thumb_1),
                        rowView.findViewById(R.id.desc_1));
                break;

            case 1:
                setVisivilities(View.INVISIBLE,
                        rowView.findViewById(R.id.thumb_2),
                        rowView.findViewById(R.id.desc_2));
                break;

            case 2:
                setVisivilities(View.INVISIBLE,
                        rowView.findViewById(R.id.thumb_3),
                        rowView.findViewById(R.id.desc_3));
                break;
        }
    }


    /**
     * Play button decision tree. Without a local copy, a title that may only be played offline
     * goes to the warning screen. Otherwise allowed == 1 plays at once, on Cast if a session is
     * connected. Otherwise SVOD/TVOD non-series titles spend one free play from the stored
     * FreeLimit, and series or other access types go to payment. Guests are sent to the external
     * login with a PayEvent instead.
     */
    @OnClick(R.id.action_play)
    void onActionPlayClick() {

        boolean freeMode = PreferenceManager.getInstance(this).getBoolean("freeMode", false);
        MembershipInfo membershipInfo = (MembershipInfo) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(MembershipInfo.class);
        if (offlineData == null) {
            if (data.getStreamingPermit().getOnline() == 0 && data.getStreamingPermit().getOffline() == 1) {
                boolean subs = false;
                if (membershipInfo != null) {
                    // subs tells the warning screen that a stored membership exists and the title
                    // is allowed.
                    if (allowed == 1) {
                        subs = true;
                    }
                }
                WarningActivity.start(this, "", getResources().getString(R.string.est_rights), false, access, movieId, movieTitleStr, promo, subs);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            }
        }
        // For logged-in or fintech accounts, the branch depends on whether a MembershipInfo was
        // saved by setupMermbershipPresenter.
        if (isLogin() || isFintech()) {
            Log.e(NewVideoDetailActivity.class.getSimpleName(), "Is Account");

            if (membershipInfo != null) {
                if (membershipInfo.getSubscription().getActive() == 1) {
                    if (allowed == 1) {
                        isFreePlay = false;
                        if (mCastSession != null && mCastSession.isConnected()) {
                            cast(start);
                        } else {
                            playVideo();
                        }
                    } else if (!TextUtils.isEmpty(access)) {
                        if (access.equalsIgnoreCase("SVOD") || access.equalsIgnoreCase("TVOD")) {
                            if (!isSeries) {
                                // With no stored FreeLimit nothing happens on tap; the counter
                                // must have been saved elsewhere first.
                                FreeLimit freeLimit = (FreeLimit) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(FreeLimit.class);
                                if (freeLimit != null) {
                                    int limitMont = freeLimit.getLimit();
                                    // The count is decremented and saved before playback starts;
                                    // for example a limit of 3 becomes 2 even if the user then
                                    // closes the dialog.
                                    if (limitMont > 0) {
                                        limitMont = limitMont - 1;
                                        freeLimit.setLimit(limitMont);
                                        PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(freeLimit, FreeLimit.class);
                                        // freeMode plays straight away as a free play; otherwise
                                        // FreeTenMinutesDialog asks first and answers through
                                        // SubmitEvent.
                                        if (freeMode) {
                                            isFreePlay = true;
                                            playVideo();
                                        } else {
                                            FreeTenMinutesDialog dialog = FreeTenMinutesDialog.newInstance();
                                            dialog.show(getSupportFragmentManager(), "freetendialog");
                                        }
                                    } else {
                                        LimitFreeDialog limitFreeDialog = LimitFreeDialog.newInstance(access, movieId, movieTitleStr);
                                        limitFreeDialog.show(getSupportFragmentManager(), "limitfreedialog");
                                    }
                                }
                            } else {
                                openPaymentPage();
                            }
                        } else {
                            openPaymentPage();
                        }
                    }

                } else {
                    if (allowed == 1) {
                        isFreePlay = false;
                        if (mCastSession != null && mCastSession.isConnected()) {
                            cast(start);
                        } else {
                            playVideo();
                        }
                    } else if (!TextUtils.isEmpty(access)) {
                        if (access.equalsIgnoreCase("SVOD") || access.equalsIgnoreCase("TVOD")) {
                            if (!isSeries) {
                                FreeLimit freeLimit = (FreeLimit) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(FreeLimit.class);
                                if (freeLimit != null) {
                                    int limitMont = freeLimit.getLimit();
                                    if (limitMont > 0) {
                                        limitMont = limitMont - 1;
                                        freeLimit.setLimit(limitMont);
                                        PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(freeLimit, FreeLimit.class);
                                        if (freeMode) {
                                            isFreePlay = true;
                                            playVideo();
                                        } else {
                                            FreeTenMinutesDialog dialog = FreeTenMinutesDialog.newInstance();
                                            dialog.show(getSupportFragmentManager(), "freetendialog");
                                        }
                                    } else {
                                        LimitFreeDialog limitFreeDialog = LimitFreeDialog.newInstance(access, movieId, movieTitleStr);
                                        limitFreeDialog.show(getSupportFragmentManager(), "limitfreedialog");
                                    }
                                }
                            } else {
                                openPaymentPage();
                            }
                        } else {
                            openPaymentPage();
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(access)) {
                    if (access.equalsIgnoreCase("SVOD") || access.equalsIgnoreCase("TVOD")) {
                        if (allowed == 1) {
                            isFreePlay = false;
                            if (mCastSession != null && mCastSession.isConnected()) {
                                cast(start);
                            } else {
                                playVideo();
                            }
                        } else if (!isSeries) {
                            FreeLimit freeLimit = (FreeLimit) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(FreeLimit.class);
                            if (freeLimit != null) {
                                int limitMont = freeLimit.getLimit();
                                if (limitMont > 0) {
                                    limitMont = limitMont - 1;
                                    freeLimit.setLimit(limitMont);
                                    PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(freeLimit, FreeLimit.class);
                                    if (freeMode) {
                                        isFreePlay = true;
                                        playVideo();
                                    } else {
                                        FreeTenMinutesDialog dialog = FreeTenMinutesDialog.newInstance();
                                        dialog.show(getSupportFragmentManager(), "freetendialog");
                                    }
                                } else {
                                    LimitFreeDialog limitFreeDialog = LimitFreeDialog.newInstance(access, movieId, movieTitleStr);
                                    limitFreeDialog.show(getSupportFragmentManager(), "limitfreedialog");
                                }
                            }
                        } else {
                            openPaymentPage();
                        }
                    } else {
                        if (allowed == 1) {
                            isFreePlay = false;
                            if (mCastSession != null && mCastSession.isConnected()) {
                                cast(start);
                            } else {
                                playVideo();
                            }
                        } else {
                            openPaymentPage();
                        }
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(access)) {
                if (access.equalsIgnoreCase("SVOD") || access.equalsIgnoreCase("TVOD")) {
                    if (allowed == 1) {
                        isFreePlay = false;
                        if (mCastSession != null && mCastSession.isConnected()) {
                            cast(start);
                        } else {
                            playVideo();
                        }
                    } else if (!isSeries) {
                        FreeLimit freeLimit = (FreeLimit) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(FreeLimit.class);
                        if (freeLimit != null) {
                            int limitMont = freeLimit.getLimit();
                            if (limitMont > 0) {
                                limitMont = limitMont - 1;
                                freeLimit.setLimit(limitMont);
                                PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(freeLimit, FreeLimit.class);
                                if (freeMode) {
                                    isFreePlay = true;
                                    playVideo();
                                } else {
                                    FreeTenMinutesDialog dialog = FreeTenMinutesDialog.newInstance();
                                    dialog.show(getSupportFragmentManager(), "freetendialog");
                                }
                            } else {
                                LimitFreeDialog limitFreeDialog = LimitFreeDialog.newInstance(access, movieId, movieTitleStr);
                                limitFreeDialog.show(getSupportFragmentManager(), "limitfreedialog");
                            }
                        }
                    } else {
                        LoginExternalActivity.start(this, "redirect_payment",
                                new PayEvent(true, "", access, String.valueOf(videoId), data.getTitle()));
                    }
                } else {
                    if (allowed == 1) {
                        isFreePlay = false;
                        if (mCastSession != null && mCastSession.isConnected()) {
                            cast(start);
                        } else {
                            playVideo();
                        }
                    } else {
                        LoginExternalActivity.start(this, "redirect_payment",
                                new PayEvent(true, "", access, String.valueOf(videoId), data.getTitle()));
                    }
                }
            }
        }
    }


    /**
     * Starts or queues an offline download, capped at three titles in the local store; a detail
     * without an offline file is ignored.
     */
    private void download() {
        List<OfflineData> myDatas = new ArrayList<>();
        if (db.getMovies() != null) myDatas.addAll(db.getMovies());

        if (data.getVideo().getFiles().getOffline() != null) {
            Log.e("myDatas", myDatas.size() + "");
            // The limit counts every stored record; with 3 already present the toast is shown and
            // nothing is queued.
            if (myDatas.size() < 3) {
                tvDownload.setText("Downloading");
                tvDownload.setClickable(false);

                // A running bound service gets the item queued; otherwise the service is started
                // with the detail and sub-category, then bound.
                if (service != null && !service.getCurrentDownload().equals(data)) {
                    service.setEnqueue(data);
                } else {
                    Intent it = new Intent(NewVideoDetailActivity.this, DownloadService.class);
                    it.putExtra("data", data);
                    it.putExtra("subcat", subCat);
                    startService(it);

                    if (!isBindService) {
                        try {
                            unbindService(connection);
                        } catch (IllegalArgumentException notBound) {
                            // onResume never bound it (no cast context)
                        }
                        bindDownloadService();
                    }
                }
            } else {
                Toast.makeText(this, "Mohon maaf Anda sudah download 3 film. Untuk mendownload film lain, silakan hapus terlebih dahulu.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Flag 0 does not create the service, so this binding connects only to a service that already
     * runs.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(NewVideoDetailActivity.this, DownloadService.class);
        bindService(intent, connection, 0);
    }

    /**
     * Refreshes the cached activation status. Binding happens only when a Cast context exists, and
     * onPause uses the same test to unbind.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activationStatus = PreferenceManager.getInstance(this).getString("statusActivation", "404");
        if (null == castContext) {
            return;
        } else {
            isBindService = true;
            bindDownloadService();
        }
    }

    /**
     * Drops the service reference before unbinding so that onProgress stops updating the button.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null == castContext) {
            return;
        } else {
            service = null;
            unbindService(connection);
        }
    }

    /**
     * A finished local copy (status 2) plays offline unless this is a free play. Everything else
     * goes to the ad check or straight to the online player. Exceptions become a toast.
     */
    private void playVideo() {
        if (offlineData != null) {
            Log.e(NewVideoDetailActivity.class.getSimpleName(), "Offline");
            try {
                if (offlineData.getStatus() == 2 && !isFreePlay) {
                    PlayerActivity.startOffline(NewVideoDetailActivity.this,
                            offlineData.getToken(), offlineData.getLicenseServer(),
                            offlineData.getFilePath(), offlineData.getPlayId(),
                            String.valueOf(offlineData.getId()), offlineData.getSubtitle(), access);
                } else {
                    if (data.getAdDisplay() == 1) {
                        checkAds(data);
                    } else {
                        playActivity();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't play video : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e(NewVideoDetailActivity.class.getSimpleName(), "Online");
            try {
                if (data.getAdDisplay() == 1) {
                    checkAds(data);
                } else {
                    playActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't play video : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the online player with the first subtitle file when there is one; movieUrl fills two
     * parameters in both calls.
     */
    private void playActivity() {
        if (subtitles != null && subtitles.size() > 0) {
            PlayerActivity.startOnline(NewVideoDetailActivity.this,
                    moviePlayId, movieId, movieTitleStr, movieUrl, start,
                    isFreePlay, movieToken, movieLicenseServer, subtitles.get(0).getFile(),
                    movieUrl, access, data);
        } else {
            PlayerActivity.startOnline(NewVideoDetailActivity.this,
                    moviePlayId, movieId, movieTitleStr, movieUrl, start,
                    isFreePlay, movieToken, movieLicenseServer, movieUrl, access, data);
        }
    }


    /**
     * Fetches a pre-roll ad for this video. An error falls back to playActivity so playback is not
     * blocked, and an ad opens AdsActivity with the same playback parameters.
     */
    private void checkAds(VideoDetail videoDetail) {
        DataViewHelper<Ads> helper = DataViewHelper.getInstance();
        helper.setGetContextListener(() -> NewVideoDetailActivity.this)
                .setIsErrorListener(error -> playActivity())
                .setShowDataListener(data -> {
                    Ads ad = (Ads) data;
                    if (subtitles != null && subtitles.size() > 0) {
                        AdsActivity.startOnline(NewVideoDetailActivity.this,
                                moviePlayId, movieId, movieTitleStr, movieUrl, start,
                                isFreePlay, movieToken, movieLicenseServer, subtitles.get(0).getFile(),
                                movieUrl, access, ad, videoDetail);
                    } else {
                        AdsActivity.startOnline(NewVideoDetailActivity.this,
                                moviePlayId, movieId, movieTitleStr, movieUrl, start,
                                isFreePlay, movieToken, movieLicenseServer, movieUrl, access, ad, videoDetail);
                    }
                })
                .attachView(adsPresenter, () -> adsPresenter.adsVideo(allowed, access, getTelcoCode(), getUid(), videoId));
    }

    /**
     * Playlist changes are sent only for logged-in or fintech accounts.
     */
    @OnClick(R.id.detail_action_add_playlist)
    void onActionAddToPlaylistClick() {
        if (isLogin() || isFintech()) {
            handlePlaylistAction();
        }
    }

    /**
     * Both subscription states lead to the same allowed check; only a missing membership record
     * goes straight to payment.
     */
    @OnClick(R.id.action_download)
    void onActionDownload() {
        if (isLogin() || isFintech()) {
            MembershipInfo membershipInfo = (MembershipInfo) PreferenceManager.getInstance(NewVideoDetailActivity.this).getJson(MembershipInfo.class);
            if (membershipInfo != null) {
                if (membershipInfo.getSubscription().getActive() == 1) {
                    checkingMembership();
                } else {
                    checkingMembership();
                }
            } else {
                openPaymentPage();
            }
        }
    }

    /**
     * Allowed titles ask for storage permission first and start the download only if it is
     * granted; others go to payment.
     */
    private void checkingMembership() {
        if (allowed == 1) {
            storagePermission(isGranted -> {
                if (isGranted) download();
            });
        } else {
            openPaymentPage();
        }
    }

    /**
     * Sends remove or add depending on the current state; does nothing before the detail sets
     * inPlaylist.
     */
    private void handlePlaylistAction() {
        if (inPlaylist != null) {
            if (inPlaylist) {
                setupRemoveToPlaylistPresenter(videoId);
            } else {
                setupAddToPlaylistPresenter(videoId);
            }
        }
    }

    /**
     * On success, flips the local state and posts a ListEvent so that other screens can refresh
     * their lists.
     */
    private void setupAddToPlaylistPresenter(int videoId) {
        DataViewHelper<Response> helper = DataViewHelper.getInstance();
        helper.setShowDataListener(obj -> {
            if (obj != null) {
                showAddOrRemovePlaylistNotif(true);
                Bus.post(new ListEvent(true));
            }
        })
                .setGetContextListener(() -> NewVideoDetailActivity.this)
                .attachView(playlistPresenter, () -> playlistPresenter.addToPlaylist("KFILM", getTelcoCode(), getUid(), videoId));
    }

    private void setupRemoveToPlaylistPresenter(int videoId) {
        DataViewHelper<Response> helper = DataViewHelper.getInstance();
        helper.setShowDataListener(obj -> {
            if (obj != null) {
                showAddOrRemovePlaylistNotif(false);
                Bus.post(new ListEvent(true));
            }
        })
                .setGetContextListener(() -> NewVideoDetailActivity.this)
                .attachView(removePlaylistPresenter, () -> removePlaylistPresenter.removePlaylist("KFILM", getTelcoCode(), getUid(), videoId));
    }

    /**
     * Updates inPlaylist and the button, then fades the notice in; when the fade-in ends,
     * animateHide fades it out again.
     */
    private void showAddOrRemovePlaylistNotif(boolean isAdd) {
        String notifText = isAdd ? "Added to My List" : "Deleted from My List";
        addToPlaylistNotif.setText(notifText);
        inPlaylist = isAdd;
        updateAddToPlaylistText();
        addToPlaylistNotif.animate()
                .setStartDelay(0)
                .scaleX(1).scaleY(1).alpha(1)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        addToPlaylistNotif.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateHide();
                    }
                })
                .start();
    }

    /**
     * Waits 3000 ms, then shrinks and fades the notice and removes it from layout at the end.
     */
    private void animateHide() {
        addToPlaylistNotif.animate()
                .setStartDelay(3000)
                .scaleX(0).scaleY(0).alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        addToPlaylistNotif.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Needs a loaded title; after storage permission is granted, it opens the share dialog with
     * text, title and poster. commitAllowingStateLoss lets the add go through even after state was
     * saved.
     */
    @OnClick(R.id.action_share)
    void onActionShareClick() {
        if (movieTitleStr != null && movieTitleStr.length() > 0) {
            storagePermission(isGranted -> {
                if (isGranted) {
                    getSupportFragmentManager().beginTransaction()
                            .add(ShareDialog.newInstance(
                                    "Yuk, nonton " + movieTitleStr + " di Sinema!\n\n" + dataForShare,
                                    movieTitleStr, size_380x543), null)
                            .commitAllowingStateLoss();
                }
            });
        }
    }

    @OnClick(R.id.tv_sinopsis_more)
    void onMovieDescriptionMoreButtonClick() {
        expandDesc();
    }

    @OnClick(R.id.iv_sinopsis_expand)
    void onIvSinopsisExpand() {
        expandDesc();
    }

    /**
     * The button text decides the direction: expanding sets the view to its current line count,
     * and collapsing fixes it at 4 lines.
     */
    private void expandDesc() {
        boolean xpand = movieDescMoreBtn.getText().equals(moreStr);
        if (xpand) {
            movieDescTv.setMaxLines(movieDescTv.getLineCount());
            movieDescTv.setLines(movieDescTv.getLineCount());
            movieDescMoreBtn.setText(lessStr);
            ivSinopsisExpand.setTag(R.drawable.ic_baseline_right_white);
            ivSinopsisExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_arrow_down, getTheme()));
        } else {
            movieDescTv.setLines(4);
            movieDescMoreBtn.setText(moreStr);
            ivSinopsisExpand.setTag(R.drawable.ic_baseline_right_white);
            ivSinopsisExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_right_white, getTheme()));
        }
    }

    /**
     * Only related-title posters are handled; their tag is the index set in showThumbnailData.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.thumb_1
                || v.getId() == R.id.thumb_2
                || v.getId() == R.id.thumb_3) {
            int idx = (int) v.getTag();
            VideoDetail data = relatedMovies.get(idx);
            launchDetail(data);
        }
    }

    /**
     * Opens the chosen related title in a new detail screen with this screen's sub-category and
     * that title's own cst; FLAG_ACTIVITY_CLEAR_TOP is set on the intent.
     */
    private void launchDetail(VideoDetail data) {
        Intent intent = new Intent(this, NewVideoDetailActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sub_cat", subCat);
        intent.putExtra("vid", data.getId());
        intent.putExtra("cst", data.getCustom());
        startActivity(intent);
    }

    /**
     * Asks billing, then telco, whether the user is a member. Members run task as a paid play.
     * Expired users see the expire dialog. Non-members are routed by access type and act.
     */
    private void executeIfAvailableAsMember(Runnable task, int act, boolean isPlayVideo) {
        getInAppMembershipStatus(new MembershipListener() {
            @Override
            public void onResult(MSISDNResponse response) {
                // Stores 2 for a member and 0 otherwise under "is_member_login".
                PreferenceManager.getInstance(NewVideoDetailActivity.this).setInt("is_member_login", response.isMember() ? 2 : 0);

                if (response.isMember()) {
                    Log.e(NewVideoDetailActivity.class.getSimpleName(), "member");
                    isFreePlay = false;
                    task.run();
                } else if (response.isExpire()) {
                    Intent intent = new Intent(NewVideoDetailActivity.this, WarningActivity.class);
                    intent.putExtra("layout", R.layout.activity_dialog_expire);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Log.e(NewVideoDetailActivity.class.getSimpleName(), "nukan member");
                    if (access.equalsIgnoreCase("SVOD")) {
                        if (act == ACT_PLAY) {
                            boolean freeMode = PreferenceManager.getInstance(NewVideoDetailActivity.this).getBoolean("freeMode", false);
                            if (isPlayVideo) {
                                if (freeMode) {
                                    isFreePlay = true;
                                    playVideo();
                                } else {
                                    FreeTenMinutesDialog dialog = FreeTenMinutesDialog.newInstance();
                                    dialog.show(getSupportFragmentManager(), "freetendialog");
                                }
                            } else {
                                openPaymentOperator();
                            }
                        } else if (act == ACT_PLAYLIST) {
                            openPaymentOperator();
                        }
                    } else if (access.equalsIgnoreCase("TVOD")) {
                        openPaymentPage();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // requireNonNull throws when the error has no message. "invalid msisdn" resets the
                // stored membership to none and opens sign-in.
                if (Objects.requireNonNull(error.getMessage()).equalsIgnoreCase("invalid msisdn")) {
                    getSimCardUtil().setMembership(ServiceFactory.MEMBER_NONE);
                    openPaymentOperator();
                } else {
                    if (offlineData != null) {
                        Toast.makeText(NewVideoDetailActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * A confirmed free-play dialog starts playback as a free play.
     */
    @Subscribe
    public void onSubmitEvent(SubmitEvent event) {
        if (event == null) return;
        if (event.isSubmit()) {
            isFreePlay = true;
            playVideo();
        }
    }

    /**
     * Only for logged-in or fintech accounts: saves the position, adds the watched time for TVOD
     * downloads, and when online reports duration and, if an MSISDN is known, points.
     */
    @Subscribe
    public void onPlayEvent(PlayEvent event) {
        if (event == null) return;
        if (isLogin() || isFintech()) {
            start = (int) event.getCurrent();
            if (offlineData != null) {
                // The offline record stores access in lower case, so this exact match tests for
                // "tvod".
                if (offlineData.getAccess().equals("tvod")) {
                    // Milliseconds to seconds; for example a duration of 90000 adds 90 to the
                    // stored play duration.
                    int playDuration = (int) TimeUnit.MILLISECONDS.toSeconds(event.getDuration());
                    db.updatePlayDuration(offlineData.getId(), offlineData.getPlayDuration() + playDuration);
                }
                if (NetworkUtil.isConnected(this)) {
                    // The offline-play call is made once per record; playOffline sets the flag in
                    // the database and in memory.
                    if (offlineData.getPlayOfflineCalled() == 0) {
                        playOffline(offlineData.getPlayId());
                    }

                    postDuration(event.getPlayId(), event.getDuration(), event.getCurrent(), event.isFinish());
                    if (!TextUtils.isEmpty(simCardUtil.getMSISDN())) {
                        checkPointVideo(simCardUtil.getMSISDN(), event.getPlayId(), event.getDuration(), event.getCurrent());
                    }
                }
            } else {
                if (NetworkUtil.isConnected(this)) {
                    postDuration(event.getPlayId(), event.getDuration(), event.getCurrent(), event.isFinish());
                    if (!TextUtils.isEmpty(simCardUtil.getMSISDN())) {
                        checkPointVideo(simCardUtil.getMSISDN(), event.getPlayId(), event.getDuration(), event.getCurrent());
                    }
                }
            }
        }
    }

    /**
     * Handles only the event that marks the end of a free play and comes from "limitFree"; the
     * from field is cleared on the event object before routing.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        if (event == null) return;
        if (event.isFreeEnd() && event.getFrom().equals("limitFree")) {
            event.setFrom("");
            if (isLogin()) {
                openPaymentPage();
            } else {
                LoginExternalActivity.start(this, "redirect_payment", event);
            }
        }
    }

    /**
     * Skipping the point dialog opens payment with the full detail.
     */
    @Subscribe
    public void onPointEvent(PointEvent event) {
        if (event == null) return;
        if (event.isSkip()) {
            PaymentActivity.start(this, access, movieId, movieTitleStr, promo, data);
        }
    }

    /**
     * Replaces videoPresenter with a new one for each report, so onDestroy detaches only the
     * latest instance. Success posts a WatchEvent.
     */
    private void postDuration(String playId, long duration, long current, boolean isFinish) {
        videoPresenter = new VideoPresenter();
        DataViewHelper<Response> helper = DataViewHelper.getInstance();
        helper.setGetContextListener(() -> NewVideoDetailActivity.this)
                .setShowDataListener(resp -> {
                    if (resp != null) {
                        Bus.post(new WatchEvent(true, false));
                        Log.d(TAG, "POST DURATION " + resp.getStatus());
                    }
                }).attachView(videoPresenter, () -> videoPresenter.playDuration(playId, duration, current, isFinish));
    }

    /**
     * Sends watched time for point credit; the response is only logged.
     */
    private void checkPointVideo(String msisdn, String playId, long duration, long current) {
        paymentPresenter = new PaymentPresenter(this);
        DataViewHelper<Response> helper = DataViewHelper.getInstance();
        helper.setGetContextListener(() -> NewVideoDetailActivity.this)
                .setShowDataListener(response -> {
                    if (response != null) {
                        Log.d(TAG, "POINT VIDEO : " + response.getStatus());
                    }
                }).attachView(paymentPresenter, () -> paymentPresenter.reqVideoPoint(msisdn, playId, duration, current));
    }

    /**
     * On success, marks the record so onPlayEvent does not send this call again.
     */
    private void playOffline(String playId) {
        videoPresenter = new VideoPresenter();
        DataViewHelper<Response> helper = DataViewHelper.getInstance();
        helper.setGetContextListener(() -> NewVideoDetailActivity.this)
                .setShowDataListener(response -> {
                    db.updatePlayOfflineCalled(offlineData.getId(), 1);
                    offlineData.setPlayOfflineCalled(1);
                }).attachView(videoPresenter, () -> videoPresenter.playOffline(playId));
    }

    /**
     * Unregisters from the bus, unbinds billing and tears down each listed presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
        unbindService(mServiceConn);
        unBindPresenter(videoPresenter, playlistPresenter, tokenPresenter,
                relatedPresenter, adsPresenter, removePlaylistPresenter, streamPresenter, packagePresenter, membershipPresenter);
    }

    /**
     * Calls destroy and then detachView on each presenter in the given order.
     */
    private void unBindPresenter(BasePresenter... presenters) {
        for (BasePresenter p : presenters) {
            p.destroy();
            p.detachView();
        }
    }

    /**
     * Saves the server's activation value. "0" immediately redirects to the external login for
     * payment, and the stored value steers the next checkStatusActivation.
     */
    private void checkActivationStatus(String msisdn) {
        membershipPresenter = new MembershipPresenter();
        DataViewHelper.<Response>getInstance().setShowDataListener(response -> {
            if (response != null) {
                String statusActivation = response.getActive();
                if (statusActivation != null) {
                    PreferenceManager.getInstance(this).setString("statusActivation", statusActivation);
                    if (statusActivation.equalsIgnoreCase("0")) {

                        LoginExternalActivity.start(this, "redirect_payment", new PayEvent(true, "", access, String.valueOf(videoId), data.getTitle()));
                    }
                }
            }
        }).setGetContextListener(() -> NewVideoDetailActivity.this)
                .attachView(membershipPresenter, () -> membershipPresenter.checkAccountActivationStatus(msisdn));
    }

    /**
     * Saves user info only when points are present; openPaymentPage reads it to offer a point
     * payment.
     */
    private void getPoint(String msisdn) {
        membershipPresenter = new MembershipPresenter();
        DataViewHelper.getInstance().setShowDataListener(data -> {
            if (((UserInfo) data).getPoints() != null) {
                PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(((UserInfo) data), UserInfo.class);
            }
        }).attachView(membershipPresenter, () -> membershipPresenter.getUserInfo(msisdn));
    }

    /**
     * Saves membership info to preferences; the play and download handlers read it from there, not
     * from this callback.
     */
    private void setupMermbershipPresenter(String msisdn) {
        DataViewHelper<MembershipInfo> helper = DataViewHelper.getInstance();
        helper.setShowDataListener(data -> {
            if (data != null) {
                PreferenceManager.getInstance(NewVideoDetailActivity.this).saveJson(data, MembershipInfo.class);
            }
        }).setGetContextListener(() -> NewVideoDetailActivity.this)
                .attachView(membershipPresenter, () -> membershipPresenter.getMembership(msisdn));
    }

    /**
     * Queries subscriptions off the main thread. If the user has an in-app purchase, the result is
     * a full member; otherwise, or if the query fails or returns nothing, the telco check runs.
     */
    private void getInAppMembershipStatus(MembershipListener listener) {
        new AsyncTask<Void, Void, Bundle>() {
            @Override
            protected Bundle doInBackground(Void... voids) {
                try {
                    // The first argument is the billing API version and "subs" selects
                    // subscriptions; a null binder throws, which the catch turns into a null
                    // result.
                    return mService.getPurchases(3, getPackageName(), "subs", null);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bundle data) {
                if (data != null) {
                    InAppData appData = GoogleInAppUtil.getPurchasedData(data);
                    Log.d("VideoDetail", String.valueOf(data.keySet()));
                    if (appData.isPurchased) {//update member from google iap
                        listener.onResult(new MSISDNResponse(ServiceFactory.MEMBER_FULL, Calendar.getInstance().toString()));
                        return;
                    }
                }
                //from telco
                getTelcoMembershipStatus(listener);
            }
        }.execute();
    }

    /**
     * Looks up membership by the SIM's MSISDN and passes the data or the error to the listener;
     * completion needs no action.
     */
    private void getTelcoMembershipStatus(MembershipListener listener) {
        String msisdn = getSimCardUtil().getMSISDN();

        Requester.getInstance(this)
                .getMembershipStatus(msisdn, "KFILM", new CallBackWrapper<MSISDNResponse>() {
                    @Override
                    public void onResponse(IResponse<MSISDNResponse> response) {
                        listener.onResult(response.data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the external login; FLAG_ACTIVITY_SINGLE_TOP reuses it if it is already on top.
     */
    private void openLoginPage() {
        Intent intent = new Intent(this, LoginExternalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * For TVOD with stored user info and available points other than "0", the point dialog is
     * offered; every other case opens the payment screen.
     */
    private void openPaymentPage() {
        if (access.equalsIgnoreCase("TVOD")) {
            UserInfo userInfo = (UserInfo) PreferenceManager.getInstance(this).getJson(UserInfo.class);
            if (userInfo != null) {
                if (userInfo.getPoints().getAvailable().equals("0")) {
                    PaymentActivity.start(this, access, movieId, movieTitleStr, promo);
                } else {
                    PointDialog pointDialog = PointDialog.newInstance(data, null);
                    pointDialog.show(getSupportFragmentManager(), "pointdialog");
                }
            } else {
                PaymentActivity.start(this, access, movieId, movieTitleStr, promo);
            }
        } else {
            PaymentActivity.start(this, access, movieId, movieTitleStr, promo);
        }
    }

    /**
     * Opens the operator sign-in screen, reusing it if it is already on top.
     */
    private void openPaymentOperator() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Copies the detail into the fields read by the play, Cast, download and share paths, builds
     * the Cast media, requests related titles and binds the views.
     */
    public void showData(VideoDetail data) {
        this.data = data;
        //bind data to ui
        size_480x360 = this.data.getThumbnail().getSize_480x360();
        size_380x543 = this.data.getThumbnail().getSize_380x543();
        movieId = String.valueOf(this.data.getId());
        movieTitleStr = this.data.getTitle();
        // Without an online file, the URL, token and license fields keep their earlier values,
        // which are null on the first load.
        if (this.data.getVideo().getFiles().getOnline() != null) {
            movieUrl = this.data.getVideo().getFiles().getOnline().getSd().getFile();
            movieToken = this.data.getVideo().getFiles().getOnline().getSd().getToken();
            movieLicenseServer = this.data.getVideo().getFiles().getOnline().getSd().getLicenseServer();
        }
        subtitles = this.data.getSubtitles();
        moviePlayId = this.data.getPlayId();
        start = this.data.getVideo().getStart();
        offlineData = db.getMovie(this.data.getId());
        access = this.data.getAccess();
        isSeries = this.data.getSeries() == 1;
        allowed = this.data.getAllowed();
        promo = this.data.getPromo();
        review = this.data.getReview();
        // An empty review hides the section; a null review would throw here.
        if (review.isEmpty()) containerReview.setVisibility(View.GONE);

        if (subtitles != null && subtitles.size() > 0 && !TextUtils.isEmpty(subtitles.get(0).getFile())) {
            setSelectedSubTitle(subtitles.get(0));
        }

        // Custom data travels with the Cast media so that the receiver can request a Widevine
        // license with the token.
        JSONObject customData = new JSONObject();
        try {
            customData.put("licenseServerUrl", movieLicenseServer);
            customData.put("authorizationToken", movieToken);
            customData.put("drm", "widevine");
        } catch (JSONException e) {
            Log.e(null, "Failed to add description to the json object", e);
        }

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, movieTitleStr);
        movieMetadata.addImage(new WebImage(Uri.parse(size_380x543)));

        // Cast media is built only when there is an online URL, so loadRemoteMedia may send a null
        // media item for offline-only titles.
        if (!TextUtils.isEmpty(movieUrl)) {
            mSelectedMedia = new MediaInfo.Builder(movieUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("application/mp4")
                    .setCustomData(customData)
                    .setMediaTracks(mediaTracks)
                    .setMetadata(movieMetadata).build();
        }
        setupRelatedPresenter();

        bindDataToView(data);

        dismissDialogIfPossible();

        // Points are fetched only for logged-in TVOD titles the user is not yet allowed to play.
        if (isLogin() && access.equals("TVOD") && allowed == 0) {
            getPoint(getUid());
        }
    }

    /**
     * Builds the single Cast text track with id 1 and swaps "srt" for "vtt" in the file URL; for
     * example name.srt becomes name.vtt. Every "srt" in the URL is replaced.
     */
    public void setSelectedSubTitle(Subtitle subtitle) {
        MediaTrack subtitleTrack = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                .setName(subtitle.getTitle())
                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                .setContentId(subtitle.getFile().replace("srt", "vtt"))
                .setContentType("text/vtt")
                .setLanguage(subtitle.getCode())
                .build();
        mediaTracks.clear();
        mediaTracks.add(subtitleTrack);
    }

    /**
     * Codes 1101 and 1103 refresh the token and reload. Code 1102 asks whether to continue with a
     * new token or log out. Any other code shows the no-internet panel.
     */
    public void isError(String message) {
        if (message.equalsIgnoreCase("1101") || message.equalsIgnoreCase("1103")) {
            generateAccessTokenAndLoadDetail();
        } else if (message.equalsIgnoreCase("1102")) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this)
                    .setTitle("Invalid Access")
                    .setMessage("Anda login di device lain.")
                    .setPositiveButton(R.string.next, (dialog, which) -> generateAccessTokenAndLoadDetail())
                    .setNegativeButton(R.string.logout, (dialog, which) -> logout());
            alert.show();
        } else {
            circular(true, true);
        }
    }

    /**
     * Updates the button only for this screen's video. While it is the current download, the
     * button shows the percentage and is hidden at 100.
     */
    @Override
    public void onProgress(List<VideoDetail> myList, int progress, boolean downloadedData) {
        if (data != null && service != null) {
            for (VideoDetail d : myList) {
                if (d.getId() == data.getId()) {
                    tvDownload.setVisibility(downloadedData ? View.VISIBLE : View.GONE);
                    tvDownload.setClickable(false);

                    if (service.getCurrentDownload().getId() == d.getId()) {
                        tvDownload.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                        tvDownload.setText("Downloading " + progress + "%");
                    }
                }
            }
        }
    }

    /**
     * A cancelled download makes the button usable again.
     */
    @Override
    public void onCancelation() {
        tvDownload.setClickable(true);
        tvDownload.setText("Download");
    }

    /**
     * Splits the review HTML into paragraphs; for example <p>Good</p><p>Bad</p> gives Good and
     * Bad, and empty pieces are dropped. On an exception the list stays cleared.
     */
    private void refactorResponseReview() {
        try {
            allReviews.clear();
            String[] result = review.split("<p>", 0);
            for (String s : result) {
                if (!s.isEmpty()) allReviews.add(s.replace("</p>", ""));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Layout used by the base activity to inflate this screen.
     */
    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_new_video_detail;
    }

}
