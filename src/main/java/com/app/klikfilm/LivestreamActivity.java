/*
 * Plays a live DASH stream with ExoPlayer next to a live chat panel, and adds stickers, sharing
 * and point-reward requests. onCreate reads the stream URL, stream code and PremierData extras,
 * creates the chat, payment and sticker presenters, and builds one SimpleExoPlayer. Lifecycle
 * callbacks create, resume or release that player: between onStart and onStop above API 23, and
 * between onResume and onPause at or below it. startWindow and startPosition carry the playback
 * spot across a release and are reapplied on the next build or resume. Chat callbacks pass through
 * loadChat into LiveChatAdapter. When a dynamic (live) window fails, the activity opens
 * PlayerActivity with the recorded video and closes itself.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.app.klikfilm.adapter.video.LiveChatAdapter;
import com.app.klikfilm.dialog.ShareDialog;
import com.app.klikfilm.dialog.StickerDialog;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.listener.OnStickerClickListener;
import com.app.klikfilm.models.Chat;
import com.app.klikfilm.models.Sticker;
import com.app.klikfilm.models.StickerCode;
import com.app.klikfilm.models.premier.PremierData;
import com.app.klikfilm.models.premier.PremierGeneral;
import com.app.klikfilm.models.premier.PremierVideo;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.app.klikfilm.presenter.ChatPresenter;
import com.app.klikfilm.presenter.KwikkuPresenter;
import com.app.klikfilm.presenter.PaymentPresenter;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataViewHelper;
import com.app.klikfilm.widget.KlikFilmPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.klikfilm.app.R;

public class LivestreamActivity extends RootActivity implements PlayerControlView.VisibilityListener,
        PlaybackPreparer, ChatPresenter.View, OnStickerClickListener {
    private static final String TAG = LivestreamActivity.class.getSimpleName();
    /**
     * Static, so every instance shares it: onConfigurationChanged sets it to 1 for portrait and 2
     * for landscape, and the chat scroll listener logs it.
     */
    private static int configurationScreen = 1;
    private static final String PREMIER_URL = "PREMIER_URL";
    private static final String PREMIER_CODE = "PREMIER_CODE";
    private static final String PREMIER_VIDEO = "PREMIER_VIDEO";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private LinearLayout loading;
    private SimpleExoPlayer player;
    private PlayerEventListener playerListener;
    /**
     * C.INDEX_UNSET means no saved spot, so initializePlayer prepares with resetPosition true and
     * the stream starts at its default position instead of seeking.
     */
    private int startWindow = C.INDEX_UNSET;
    private long startPosition;

    KlikFilmPlayerView playerView;
    private Uri url = null;
    private PremierVideo premierVideo;
    private PremierGeneral premierGeneral;
    private PremierData premierData;
    /**
     * Set to true by onPlayerError and back to false on STATE_READY; while true, an idle player
     * shows the no-live view and checkConnection rebuilds or reseeks the player, and the buffering
     * spinner stays hidden.
     */
    private boolean isDisconnect = false;
    private ChatPresenter chatPresenter;
    private PaymentPresenter paymentPresenter;

    @BindView(R.id.layout_chat)
    View layoutChat;

    @BindView(R.id.rv_livechat)
    RecyclerView liveChatRecyclerView;
    @BindView(R.id.iv_toggle_livechat)
    ImageView ivControlLayoutChat;
    @BindView(R.id.no_live)
    View noLive;

    private LiveChatAdapter liveChatAdapter;

    private View controlRoot;
    private DataSource.Factory dataSourceFactory;
    private String movieId;
    private String access;
    /**
     * Passed as the start argument to PlayerActivity.startOnline when a live window fails; nothing
     * in this class changes it from 0.
     */
    int start = 0;
    AspectRatioFrameLayout aspectRatioFrameLayout;

    View decorView;
    int uiOptions;

    @BindView(R.id.edt_text)
    EditText editText;

    @BindView(R.id.tv_counter)
    TextView tvCounter;
    private String liveStreamCode;

    private KwikkuPresenter kwikkuPresenter;
    /**
     * Filled by the sticker data callback in onCreate, which flattens the codes of every Sticker
     * into one list, and handed to StickerDialog when the sticker button is pressed.
     */
    private ArrayList<StickerCode> stickerCodes = new ArrayList<>();

    /**
     * Starts the screen without extras: url stays null, so the player is built but never prepared,
     * and movieId falls back to "-1".
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, LivestreamActivity.class));
    }

    public static void start(Context ctx, String url, String code, PremierData data) {
        Intent intent = new Intent(ctx, LivestreamActivity.class);
        intent.putExtra(PREMIER_URL, url);
        intent.putExtra(PREMIER_CODE, code);
        intent.putExtra(PREMIER_VIDEO, data);
        ctx.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_livestream;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView hands the decorView field to the player view
        // and that field is only assigned here.
        decorView();
        ButterKnife.bind(this);
        // initView sets movieId from the PremierData extra, so it has to run before the "-1"
        // fallback and before ChatPresenter is given movieId.
        initView();

        paymentPresenter = new PaymentPresenter(this);

        Log.i(TAG, "onCreate: movieId = " + movieId);
        // Gives the chat presenter and the loadChat id filter a non-null id when no PremierData
        // extra was passed.
        if (movieId == null) {
            movieId = "-1";
        }

        // With no stored chat username the first send is taken as the user's name, so the hint
        // asks for a name; otherwise it asks for a message.
        if (PreferenceManager.getInstance(getContext()).getString("KEY_USERNAME_LIVECHAT", "").isEmpty()) {
            editText.setHint(R.string.type_name);
        } else {
            editText.setHint(R.string.type_something);
        }

        liveChatAdapter = new LiveChatAdapter(this);

        chatPresenter = new ChatPresenter(this);
        chatPresenter.setupEditText(this, editText, movieId, tvCounter);
        chatPresenter.loadMessage(movieId);

        kwikkuPresenter = new KwikkuPresenter();
        // The show-data callback casts the payload to ArrayList<Sticker> and appends each
        // sticker's codes to stickerCodes; the lambda given to attachView calls getKwikkuSticker
        // to start the request.
        DataViewHelper.getInstance()
                .setShowDataListener(data -> {
                    for (Sticker sticker : (ArrayList<Sticker>) data) {
                        stickerCodes.addAll(sticker.getStickerCodes());
                    }
                })
                .setGetContextListener(() -> this)
                .attachView(kwikkuPresenter, () -> kwikkuPresenter.getKwikkuSticker());

        // A missing extra leaves url null, and initializePlayer then skips building a media
        // source.
        this.url = getIntent().hasExtra(PREMIER_URL) ? Uri.parse(getIntent().getStringExtra(PREMIER_URL)) : null;
        liveStreamCode = getIntent().getStringExtra(PREMIER_CODE);

        // The premier point reward is requested only when the SIM gives a non-empty MSISDN, since
        // the request is keyed on it together with the stream code.
        if (!TextUtils.isEmpty(simCardUtil.getMSISDN())) {
            checkPointReward(simCardUtil.getMSISDN(), liveStreamCode);
        }

        // The restored position is read only after this call, so here startWindow still holds its
        // field default C.INDEX_UNSET and the first prepare starts at the live edge; the saved
        // position is applied later by resumePlayer in onStart.
        initializePlayer(url);

        // Restores the spot saved in onSaveInstanceState; resumePlayer or a later initializePlayer
        // uses it to seek.
        if (savedInstanceState != null) {
            this.startWindow = savedInstanceState.getInt(KEY_WINDOW);
            this.startPosition = savedInstanceState.getLong(KEY_POSITION);
            Log.e("masuk1", startPosition + "-" + startWindow);
        } else {
            clearStartPosition();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        liveChatRecyclerView.setLayoutManager(manager);
        liveChatRecyclerView.setAdapter(liveChatAdapter);
        // In landscape it finds the first fully visible chat row, which is -1 when no row is fully
        // visible, so nothing is built then. The map keys are row offsets from that row (-1 to 6),
        // with alphas rising from 0.3 to 1.0, the form setGradientOnItemRecyclerView takes.
        liveChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "configurationScreen = " + configurationScreen);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int position = ((LinearLayoutManager) liveChatRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        Map<Integer, Float> offsetAlphas = new HashMap<>();
                        offsetAlphas.put(-1, 0.3f);
                        offsetAlphas.put(0, 0.4f);
                        offsetAlphas.put(1, 0.5f);
                        offsetAlphas.put(2, 0.6f);
                        offsetAlphas.put(3, 0.7f);
                        offsetAlphas.put(4, 0.8f);
                        offsetAlphas.put(5, 0.9f);
                        offsetAlphas.put(6, 1.0f);
                    }
                }
            }
        });
        // Jumps to the newest message, which is the last index of the adapter's list.
        liveChatRecyclerView.scrollToPosition(liveChatAdapter.getDatas().size() - 1);
    }

    /**
     * Resets every laid-out row to alpha 0.5, then gives each row at position plus an offset that
     * offset's alpha. Rows that are not laid out return null from findViewByPosition and are
     * skipped. For example, with position 10 and the map from onCreate, row 9 gets 0.3, row 10
     * gets 0.4 and row 16 gets 1.0.
     */
    private void setGradientOnItemRecyclerView(
            LiveChatAdapter adapter,
            LinearLayoutManager manager,
            int position,
            Map<Integer, Float> offsetAlphas
    ) {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            View v = manager.findViewByPosition(i);
            if (v != null) {
                v.setAlpha(0.5f);
            }
        }

        for (Map.Entry<Integer, Float> offsetAlpha : offsetAlphas.entrySet()) {
            View v = manager.findViewByPosition(offsetAlpha.getKey() + position);
            if (v != null) {
                v.setAlpha(offsetAlpha.getValue());
            }
        }
    }

    @Optional
    @OnClick(R.id.iv_toggle_livechat)
    void toggleLiveChat() {
        // The icon's tag holds the panel state: "SHOW" hides the chat list and input, and any
        // other tag shows them, so both the tag and the arrow icon flip together.
        if (ivControlLayoutChat.getTag().toString().equals("SHOW")) {
            this.ivControlLayoutChat.setTag("HIDE");
            this.ivControlLayoutChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_right_white));
            this.liveChatRecyclerView.setVisibility(View.GONE);
            this.layoutChat.setVisibility(View.GONE);
        } else {
            this.liveChatRecyclerView.setVisibility(View.VISIBLE);
            this.layoutChat.setVisibility(View.VISIBLE);
            this.ivControlLayoutChat.setTag("SHOW");
            this.ivControlLayoutChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_left_white));
        }
    }

    @Optional
    @OnClick(R.id.btn_sticker)
    void onStickerClick() {
        StickerDialog stickerDialog = StickerDialog.newInstance(stickerCodes);
        stickerDialog.setOnStickerClickListener(this);
        stickerDialog.show(getSupportFragmentManager(), "stickerDialog");
    }

    @Override
    public void onStickerClick(StickerCode code) {
        // A sticker is sent only after a chat name is set, which matches the name-first flow of
        // the send button.
        if (chatPresenter.getUsername().isEmpty()) {
            Toast.makeText(this, "Please set your name", Toast.LENGTH_SHORT).show();
        } else {
            chatPresenter.sendSticker(movieId, code.getCode());
        }
    }

    /**
     * Re-applies the system UI flags for the new orientation, then reshapes the chat panel: in
     * landscape it is a narrow translucent overlay, and in portrait a full-width strip under the
     * info block.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration currentConfig = getResources().getConfiguration();
        Log.e("ROTATE", "" + currentConfig.orientation);
        decorView();
        if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            liveChatRecyclerView.scrollToPosition(liveChatAdapter.getDatas().size() - 1);
            // An aspect ratio of 0 makes AspectRatioFrameLayout skip its resize, so the video
            // fills the landscape screen.
            aspectRatioFrameLayout.setAspectRatio(0.0f);
            configurationScreen = 2;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveChatRecyclerView.getLayoutParams();
            // Dropping the BELOW rule lets the chat list sit over the video instead of under the
            // info block; portrait adds the rule back.
            lp.removeRule(RelativeLayout.BELOW);
            lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_livechat);
            liveChatRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.black4D));
            liveChatRecyclerView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lpChat = (RelativeLayout.LayoutParams) layoutChat.getLayoutParams();
            lpChat.width = getResources().getDimensionPixelSize(R.dimen.dimen_livechat);
            layoutChat.setBackgroundColor(ContextCompat.getColor(this, R.color.black4D));
            layoutChat.setLayoutParams(lpChat);

            this.ivControlLayoutChat.setVisibility(View.VISIBLE);
        } else {
            // The toggle icon is hidden in portrait, so the panel is forced visible and the tag
            // reset to "SHOW"; otherwise a panel hidden in landscape would stay hidden with no way
            // to reopen it.
            aspectRatioFrameLayout.setAspectRatio(16f / 9f);
            configurationScreen = 1;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveChatRecyclerView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.layout_info);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            liveChatRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.black90Percent));
            liveChatRecyclerView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lpChat = (RelativeLayout.LayoutParams) layoutChat.getLayoutParams();
            lpChat.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutChat.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black));
            layoutChat.setLayoutParams(lpChat);

            this.ivControlLayoutChat.setVisibility(View.GONE);
            this.liveChatRecyclerView.setVisibility(View.VISIBLE);
            this.layoutChat.setVisibility(View.VISIBLE);
            this.ivControlLayoutChat.setTag("SHOW");
            this.ivControlLayoutChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_left_white));
        }
    }

    /**
     * Attaches the payment presenter through DataViewHelper, and the attach callback sends the
     * premier point request for this MSISDN and stream code.
     */
    void checkPointReward(String msisdn, String streamCode) {
        Log.d(TAG, "checkPointReward: *");
        DataViewHelper.getInstance()
                .setGetContextListener(() -> this)
                .attachView(paymentPresenter, () -> paymentPresenter.reqPremierPoint(msisdn, streamCode));
    }

    void checkChatPointReward(String msisdn, String streamCode) {
    }

    @OnClick(R.id.btn_send)
    void onBtnSendClicked() {
        // The presenter decides whether the text is a chat message or the user's name, the same
        // choice the hint in onCreate shows.
        chatPresenter.sendOrSetName(this, editText, movieId);
    }

    @Optional
    @OnClick(R.id.btn_exit)
    void onBtnExitClicked() {
        finish();
    }

    @Optional
    @OnClick(R.id.iv_action_share)
    void onActionShareClick() {
        // Sharing needs premierGeneral and a non-empty title. The dialog is added only after
        // storage permission is granted, and commitAllowingStateLoss lets the commit go through
        // even if the permission result arrives after state is saved.
        if (premierGeneral != null) {
            String title = premierGeneral.getTitle();
            String url = "https://m.streamapp.example/apps/live/" + liveStreamCode;
            if (title != null && title.length() > 0) {
                storagePermission(isAllowed -> {
                    if (isAllowed) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(ShareDialog.newInstance(
                                        "Yuk, nonton " + title + " di StreamApp!\n\n" + url,
                                        title,
                                        premierData.getContent().getThumbnail().getSize_380x543()),
                                        null)
                                .commitAllowingStateLoss();
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If the player was already released, releasePlayer stored the spot then and
        // updateStartPosition does nothing, so the saved values stay current.
        super.onSaveInstanceState(outState);
        Log.e("masuk 2", startPosition + "-" + startWindow);
        updateStartPosition();
        outState.putInt(KEY_WINDOW, startWindow);
        outState.putLong(KEY_POSITION, startPosition);
    }

    /**
     * Reads the current window and content position only while a player exists; a negative
     * position is clamped to 0 so a later seek is never given a value below zero.
     */
    private void updateStartPosition() {
        if (player != null) {
            startWindow = player.getCurrentWindowIndex();
            startPosition = Math.max(0, player.getContentPosition());
        }
    }

    /**
     * Both fields go back to unset, so the next prepare starts at the stream's default position
     * with no seek.
     */
    private void clearStartPosition() {
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
        Log.e("masuk clear", startPosition + "-" + startWindow);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop, and onResume/onPause act only for
        // API 23 and below, so one pair of callbacks owns the player on each device.
        if (Util.SDK_INT > 23) {
            if (player == null) {
                initializePlayer(this.url);
            } else {
                resumePlayer();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer APIs this branch runs only when onStart left no player, and then it builds one;
        // on API 23 and below it also reseeks an existing player.
        if (Util.SDK_INT <= 23 || player == null) {
            if (player == null) {
                initializePlayer(this.url);
            } else {
                resumePlayer();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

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

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer does nothing when onPause or onStop already released the player, so the
        // second call is harmless; the overlay frame is then emptied.
        releasePlayer();
        playerView.getOverlayFrameLayout().removeAllViews();
    }

    @Override
    public void isError(String msg) {
    }

    @Override
    public void onVisibilityChange(int i) {
        // Showing the player controls can bring the system bars back, so once the controls are
        // gone the immersive flags from decorView() are applied again.
        if (i == View.GONE) {
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        // movieId comes from the premier video id and keys both the chat room and the loadChat
        // filter. access is fixed to "SVOD" and is only passed on to PlayerActivity.
        premierData = getIntent().getParcelableExtra(PREMIER_VIDEO);
        if (premierData != null) {
            premierVideo = premierData.getContent().getPremierVideo();
            premierGeneral = premierData.getGeneral();
            movieId = String.valueOf(premierVideo.getId());
        }
        access = "SVOD";
        loading = findViewById(R.id.ll_loading);
        controlRoot = findViewById(R.id.controls_root);
        aspectRatioFrameLayout = findViewById(R.id.aspect);
        playerView = findViewById(R.id.ads_video);
        playerView.setDecorView(decorView);
        playerView.setmScaleDetector(new ScaleGestureDetector(this, new PinchListener()));
        playerView.requestFocus();
        // The listener and the data source factory are created once here and reused each time
        // initializePlayer builds a new player.
        playerListener = new PlayerEventListener();
        dataSourceFactory = buildDataSourceFactory();
    }

    @Override
    public void preparePlayback() {
        initializePlayer(url);
    }

    @Override
    public void receiveAllMessage(List<Chat> chats) {
        // set item di livechat
        for (Chat chat : chats) {
            // History messages are tagged "HISTORY" so that loading them never triggers the chat
            // point reward.
            loadChat(chat, "HISTORY");
        }
    }

    /**
     * Drops messages whose id is not movieId, and messages with no username. The add runs on the
     * UI thread because the presenter callbacks may arrive on another thread. Only the user's own
     * "NEW_CHAT" messages request a chat point reward, and only when an MSISDN is present; other
     * users' messages are just added.
     */
    private void loadChat(Chat chat, String type) {
        if (chat.getId().equals(movieId)) {
            LivestreamActivity.this.runOnUiThread(() -> {
                Log.d(TAG, "checkChatPointReward: " + chat);
                if (chat.getUsername() != null) {
                    if (chat.getUsername().equals(chatPresenter.getUsername())) {
                        liveChatAdapter.add(chat, liveChatRecyclerView);
                        if (type.equals("NEW_CHAT")) {
                            if (!TextUtils.isEmpty(simCardUtil.getMSISDN())) {
                                String msisdn = simCardUtil.getMSISDN();
                                paymentPresenter.reqChatPremierPoint(msisdn, liveStreamCode);
                            }
                        }
                    } else {
                        liveChatAdapter.add(chat, liveChatRecyclerView);
                    }
                }
            });
        }
    }

    @Override
    public void receiveNewMessage(Chat chat) {
        loadChat(chat, "NEW_CHAT");
    }

    /**
     * Landscape gets hidden navigation, fullscreen and immersive flags; portrait sets 0, which
     * clears them. The field keeps the value so onVisibilityChange can apply it again.
     */
    private void decorView() {
        Configuration newConfig = getResources().getConfiguration();
        decorView = getWindow().getDecorView();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions = 0;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * onScale stores the factor from the latest scale event, so the last step of the gesture
     * decides the mode. Above 1 (fingers spreading, for example 1.2) fills and crops the view,
     * below 1 fits the whole frame, and exactly 1 changes nothing.
     */
    class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float scaleFactor = 1.0f;

        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            if (scaleFactor > 1.0f) {
                Log.e(TAG, "Zoom in");
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            } else if (scaleFactor < 1.0f) {
                Log.e(TAG, "Zoom out");
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            }
            super.onScaleEnd(detector);
        }
    }

    /**
     * The Application must be a BaseApp, since the factory is taken from it.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return ((BaseApp) getApplication())
                .buildDataSourceFactory();
    }

    /**
     * Builds the player only when none exists, using adaptive track selection, then attaches the
     * view, retry preparer and listener and sets playWhenReady. With a URI it builds a DASH
     * source. With a saved window it seeks first and prepares with resetPosition false; otherwise
     * resetPosition true starts at the default position. Each prepare also resets the player
     * state.
     */
    private void initializePlayer(Uri mUri) {
        aspectRatioFrameLayout.setAspectRatio(16f / 9f);
        if (player == null) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        }
        playerView.setPlayer(player);
        playerView.setPlaybackPreparer(this);
        player.addListener(playerListener);
        player.setPlayWhenReady(true);

        if (mUri != null) {
            DefaultExtractorsFactory defExt = new DefaultExtractorsFactory();
            MediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);


            boolean haveStartPosition = startWindow != C.INDEX_UNSET;
            Log.e("MASUKKKK", "" + haveStartPosition);
            if (haveStartPosition) {
                player.seekTo(startWindow, startPosition);
            }
            player.prepare(mediaSource, !haveStartPosition, true);
        }
    }

    /**
     * Only seeks to the saved spot; the player keeps its current media source and is not prepared
     * again.
     */
    private void resumePlayer() {
        boolean haveStartPosition = startWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(startWindow, startPosition);
        }
    }

    /**
     * Runs on STATE_IDLE. After an error it records the current spot, then either builds a new
     * player or seeks the existing one back to that spot.
     */
    private void checkConnection() {
        if (isDisconnect) {
            updateStartPosition();
            if (player == null) {
                initializePlayer(this.url);
            } else {
                resumePlayer();
            }
        }
    }

    /**
     * Stores the spot before releasing, and the null player tells the lifecycle callbacks and
     * checkConnection to build a new one later.
     */
    private void releasePlayer() {
        if (player != null) {
            updateStartPosition();
            player.release();
            player = null;
        }
    }

    // handles player state changes and errors
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, @Player.TimelineChangeReason int reason) {
            Log.e("TIMELINE", timeline.getPeriodCount() + ":" + reason);
        }

        @Override
        public void onTracksChanged(
                TrackGroupArray ignored, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.e("LIVESTREAM", player.isCurrentWindowDynamic() + "-" + playbackState + "-" + player.getDuration() + "-" + C.TIME_UNSET + "-" + player.isCurrentWindowSeekable() + "-" + player.getPlaybackError());
            switch (playbackState) {
                case Player.STATE_IDLE:
                    // The no-live view shows only when an idle state follows an error; any other
                    // idle state hides it.
                    noLive.setVisibility(isDisconnect ? View.VISIBLE : View.GONE);
                    checkConnection();
                    break;
                case Player.STATE_BUFFERING:
                    // While disconnected the spinner stays hidden so it does not cover the no-live
                    // view.
                    if (!isDisconnect)
                        loading.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    // A ready player means the stream is back, so the error flag is cleared and
                    // the spinner hidden.
                    isDisconnect = false;
                    loading.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Records the spot when the position jumps while an error is present, so a rebuild
            // through checkConnection resumes there.
            if (player != null && player.getPlaybackError() != null) {
                updateStartPosition();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException exception) {
            // Marks the stream as disconnected and hides the spinner. If the current window is
            // dynamic, the live part is taken as over: PlayerActivity is opened with the recorded
            // video's SD file, token and license server, and this activity finishes. For a
            // non-dynamic window the screen stays and the idle handling takes over.
            isDisconnect = true;
            loading.setVisibility(View.GONE);
            Log.e("LIVE END", exception.getMessage());
            if (player.isCurrentWindowDynamic()) {
                // plyerror -> selesai live
                // play vod
                if (premierVideo.getSubtitles() != null && premierVideo.getSubtitles().size() > 0) {
                    // When the video has subtitles, the first subtitle's file is passed as well;
                    // the other branch makes the same call without that argument.
                    PlayerActivity.startOnline(LivestreamActivity.this,
                            premierVideo.getPlayId(),
                            String.valueOf(premierVideo.getId()),
                            premierGeneral.getTitle(),
                            premierVideo.getFiles().getSd().getFile(), start, false,
                            premierVideo.getFiles().getSd().getToken(), premierVideo.getFiles().getSd().getLicenseServer(),
                            ((Subtitle) premierVideo.getSubtitles().get(0)).getFile(),
                            premierVideo.getFiles().getSd().getFile(), access, null);
                } else {
                    PlayerActivity.startOnline(LivestreamActivity.this,
                            premierVideo.getPlayId(),
                            String.valueOf(premierVideo.getId()),
                            premierGeneral.getTitle(),
                            premierVideo.getFiles().getSd().getFile(), start, false,
                            premierVideo.getFiles().getSd().getToken(), premierVideo.getFiles().getSd().getLicenseServer(),
                            premierVideo.getFiles().getSd().getFile(), access, null);
                }
                finish();
            }
        }
    }
}
