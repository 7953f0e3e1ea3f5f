/*
 * Abstract base activity that gives subclasses a shared top bar with a circular-reveal menu and
 * Google Cast support. onCreate builds the category menu, either from a JSON copy cached in
 * preferences or through VideoPresenter, then sets up the Cast button, state listener and reveal
 * radius. If the Cast module fails to load, it swaps in an error layout and returns early, leaving
 * castContext null, which onPause, onResume and dispatchKeyEvent check for. Whether the menu is
 * open lives in isMenuShowing: showMenu and hideMenu flip it, and the menu button and back press
 * read it. Cast listeners are removed in onPause and added again in onResume, and the session
 * listener keeps mCastSession current.
 */
package com.app.klikfilm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.models.GenericCategory;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import net.klikfilm.app.R;

public abstract class TopBarActivity extends RootActivity {

    private static final String TAG = TopBarActivity.class.getSimpleName();

    public static final int REQUEST_KIDSMODE = 101;

    @BindView(R.id.top_bar_space)
    View topBarSpace;
    @BindView(R.id.logo)
    View topBarLogo;
    @Nullable
    @BindView(R.id.cast_button)
    MediaRouteButton castButton;
    @BindView(R.id.menu_container)
    View menuContainer;
    @BindView(R.id.category_menu_item_container)
    LinearLayout categoryMenuItemContainer;
    @BindView(R.id.menu_home)
    View menuHome;
    @BindView(R.id.menu_login)
    CustomTextView menuLogin;
    @BindView(R.id.menu_contact_us)
    View supportContactUs;
    @BindView(R.id.menu_tou)
    View supportToU;
    @BindView(R.id.menu_faq)
    View supportFaq;
    @BindView(R.id.menu_priv)
    View supportPrivacy;
    @BindView(R.id.kids_mode_menu_container)
    View kidsModeMenuContainer;
    @BindView(R.id.kids_mode_switch)
    SwitchCompat kidsModeSwitch;
    /**
     * Copy of the "kidsModeIsActive" preference. initSwitch refreshes it only when the user is
     * logged in or fintech. It is public so subclasses can read it.
     */
    public boolean isKidsModeActive;
    @BindView(R.id.menu_download)
    CustomTextView menuDownload;
    @BindView(R.id.menu_point)
    CustomTextView menuPoint;


    /**
     * Set as soon as an animation starts, not when it ends. A tap during a running reveal
     * therefore starts the opposite animation.
     */
    private boolean isMenuShowing;

    /**
     * Length of the display diagonal, so a circle centred on a screen corner covers the whole
     * screen.
     */
    private int menuAnimationRadius;
    private Point displaySize;

    private VideoPresenter presenter;

    // casting
    protected MediaRouteSelector mMediaRouteSelector;
    protected CastSession mCastSession;
    protected CastContext castContext;
    /**
     * Created once with the activity, so onPause removes the same object that onResume added.
     */
    protected SessionManagerListener<CastSession> mSessionManagerListener = new MySessionManagerListener();
    /**
     * Assigned by castStated, which may replace it. onPause removes whichever instance is current
     * at that moment.
     */
    protected CastStateListener mCastStateListener;

    private MediaRouter mMediaRouter;

    private View parentView;

    @Override
    protected void onStart() {
        super.onStart();
        // snackBar anchors its bars on this content view, so it must be set before snackBar is
        // called.
        parentView = findViewById(android.R.id.content);
        // Runs on every start, so after returning from login or logout the LOGIN/LOGOUT label and
        // kids-mode row match the current state.
        updateMenuAppearance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoPresenter();
        // The category menu is built before the Cast setup, so it still fills in when the Cast
        // module is missing and onCreate returns early.
        initCategory();

        if (castButton != null) {
            CastButtonFactory.setUpMediaRouteButton(this, castButton);
        }

        try {
            castContext = CastContext.getSharedInstance(this);
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            // Walks the whole cause chain, because the module-loading failure can be wrapped
            // several levels deep inside the RuntimeException.
            while (cause != null) {
                if (cause instanceof DynamiteModule.LoadingException) {
                    // Replaces the entire content view. The return skips listener registration and
                    // initAnimationResource, and castContext stays null.
                    setContentView(R.layout.cast_context_error_message_layout);
                    return;
                }
                cause = cause.getCause();
            }
            // Anything other than a missing Cast module is rethrown.
            throw e;
        }

        // Must run before addCastStateListener, because mCastStateListener is null until
        // castStated assigns it.
        castStated();
        castContext.addCastStateListener(mCastStateListener);

        // Initial visibility comes from the current state, because the listener reports only later
        // changes.
        if (castButton == null) {
            // a layout without the cast button shows no cast state
        } else if (castContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
            // INVISIBLE keeps the button's space in the bar, so the layout does not shift when
            // devices come and go.
            castButton.setVisibility(View.INVISIBLE);
        } else {
            castButton.setVisibility(View.VISIBLE);
        }

        Log.e("cast state", castContext.getCastState() + "");

        initAnimationResource();
    }

    protected void castStated() {
        // Only NO_DEVICES_AVAILABLE hides the button. CONNECTING, CONNECTED and NOT_CONNECTED show
        // it, and any other state value leaves visibility as it was.
        mCastStateListener = newState -> {
            Log.e(TAG, "onCastStateChanged newState:" + newState);
            if (castButton == null) {
                return;
            }

            if (newState == CastState.NO_DEVICES_AVAILABLE) {
                Log.e(TAG, "NO_DEVICES_AVAILABLE : " + newState);
                castButton.setVisibility(View.INVISIBLE);
            } else {
                if (newState == CastState.CONNECTING) {
                    castButton.setVisibility(View.VISIBLE);
                    Log.e(TAG, "CONNECTING : " + newState);
                } else if (newState == CastState.CONNECTED) {
                    castButton.setVisibility(View.VISIBLE);
                    Log.e(TAG, "CONNECTED : " + newState);
                } else if (newState == CastState.NOT_CONNECTED) {
                    castButton.setVisibility(View.VISIBLE);
                    Log.e(TAG, "NOT_CONNECTED : " + newState);
                }
            }
        };

    }

    /**
     * Deletes each top-level entry in the app's internal files directory whose name contains type,
     * ignoring case. For example, "json" matches both "Category.JSON" and "myjson.txt". The result
     * of delete is ignored, and File.delete does not remove a non-empty directory.
     */
    public void clearCacheSpecific(String type) {
        File[] files = getFilesDir().listFiles();
        File file;
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            if (file.getName().toLowerCase().contains(type.toLowerCase())) {
                file.delete();
            }
        }

    }

    public void snackBar(String msg) {
        // "noinet" and "error" are keywords, matched ignoring case, that map to string resources.
        // Any other text is shown as given.
        if (msg.equalsIgnoreCase("noinet")) {
            msg = getString(R.string.snackbar_no_internet);
        } else if (msg.equalsIgnoreCase("error")) {
            msg = getString(R.string.snackbar_terjadi_kesalahan);
        }

        final Snackbar snack = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        // Reaches into the Snackbar's own text view to centre the message horizontally.
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        snack.show();
    }


    @Override
    protected void onPause() {
        // The null check covers the path where onCreate returned early because the Cast module
        // failed.
        if (castContext != null) {
            castContext.removeCastStateListener(mCastStateListener);
            castContext.getSessionManager().removeSessionManagerListener(
                    mSessionManagerListener, CastSession.class);
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (castContext != null) {

            if (castButton != null) {
                Log.e("onresume", "masuk ");
                // the listener onCreate added goes before castStated replaces it
                castContext.removeCastStateListener(mCastStateListener);
                castStated();

            }

            // Added on every resume. It pairs with the removal in onPause, so the listener is
            // active only while the activity is in the foreground.
            castContext.addCastStateListener(mCastStateListener);

            castContext.getSessionManager().addSessionManagerListener(
                    mSessionManagerListener, CastSession.class);
            // Picks up a session that is already running, for example one started from another
            // screen, when no session callback has set mCastSession yet.
            if (mCastSession == null) {
                mCastSession = CastContext.getSharedInstance(this)
                        .getSessionManager().getCurrentCastSession();
            }
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Cast context gets the key event first. Normal dispatch runs only when castContext is
        // null or does not consume the event.
        return (castContext != null && castContext.onDispatchVolumeKeyEventBeforeJellyBean(event))
                || super.dispatchKeyEvent(event);
    }

    /**
     * Only the started, resumed and ended callbacks change state; the other callbacks do nothing.
     * Each change calls invalidateOptionsMenu so the options menu is rebuilt for the new session.
     */
    private class MySessionManagerListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {

        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            mCastSession = session;
            invalidateOptionsMenu();

        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionEnding(CastSession session) {

        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Clears the field only when the ended session is the one being held. A late end event
            // for an older session then does not drop a newer one.
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();

        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();

        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {

        }
    }


    private void initAnimationResource() {
        displaySize = new Point();
        getWindowManager().getDefaultDisplay().getSize(displaySize);
        // Example: a 1080x1920 display gives hypot ≈ 2202.9, truncated to 2202.
        menuAnimationRadius = (int) Math.hypot(displaySize.x, displaySize.y);
    }

    private void showMenu() {
        Animator showMenuAnimator = createCircularRevealAnimator(0, menuAnimationRadius);
        showMenuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container is made visible at the start so the growing circle can be seen.
                // hideMenu sets GONE only at the end, so the shrinking circle stays visible until
                // it finishes.
                menuContainer.setVisibility(View.VISIBLE);
            }
        });
        showMenuAnimator.start();
        isMenuShowing = true;
    }

    private void hideMenu() {
        Animator hideMenuAnimator = createCircularRevealAnimator(menuAnimationRadius, 0);
        hideMenuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                menuContainer.setVisibility(View.GONE);
            }
        });
        hideMenuAnimator.start();
        isMenuShowing = false;
    }

    private Animator createCircularRevealAnimator(int startRadius, int endRadius) {
        // The reveal is centred on the top-right corner (x = display width, y = 0), so the menu
        // grows from and shrinks back to that corner.
        int cx = displaySize.x;
        int cy = 0;
        return ViewAnimationUtils.createCircularReveal(menuContainer, cx, cy, startRadius, endRadius);
    }

    private void initCategory() {
        // Uses the category JSON cached in preferences, and fetches from the network only when no
        // copy exists. showData saves the fetched result, so later activities skip the request.
        GenericCategory genericCategory = (GenericCategory) PreferenceManager.getInstance(getApplicationContext()).getJson(GenericCategory.class);
        if (genericCategory == null) {
            presenter.attachView(new DataView<GenericCategory>() {
                @Override
                public Context getContext() {
                    return TopBarActivity.this;
                }

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void isError(String result) {
                    Log.e(TAG + ".initCategory", result);
                }

                @Override
                public void showData(GenericCategory sGenericCategory) {
                    PreferenceManager.getInstance(getApplicationContext()).saveJson(sGenericCategory, GenericCategory.class);
                    setupCategoryMenu(sGenericCategory.getGeneric());
                }
            });
            presenter.getCategory("KFILM", getTelcoCode());
        } else {
            setupCategoryMenu(genericCategory.getGeneric());
        }
    }

    private void setupCategoryMenu(List<Category> categories) {
        // If the container already has any child, nothing is added, so the categories never appear
        // twice even if this runs again.
        if (categoryMenuItemContainer.getChildCount() > 0) {
            return;
        }

        for (final Category category : categories) {
            View menuItemView = LayoutInflater.from(this).inflate(R.layout.category_menu_item_layout, categoryMenuItemContainer, false);
            TextView menuItem = menuItemView.findViewById(R.id.menu_label);
            menuItem.setTag(category);
            menuItem.setText(category.title.toUpperCase());
            // The click handler uses the captured category rather than the tag, closes the menu
            // and opens that category by id.
            menuItem.setOnClickListener((view) -> {
                hideMenu();
                CategoryMovieActivity.start(TopBarActivity.this, category.id);
            });
            menuItem.setCompoundDrawablesWithIntrinsicBounds(getCategoryResId(category.title), 0, 0, 0);
            categoryMenuItemContainer.addView(menuItemView);
        }
    }

    private int getCategoryResId(String category) {
        // The match on the title is exact and case-sensitive. For example, "premium" or any
        // unknown title gets the classic icon.
        switch (category) {
            case "Premium":
                return R.drawable.menu_premium;

            case "Junior":
                return R.drawable.menu_junior;

            default:
                return R.drawable.menu_classic;
        }
    }

    protected void updateMenuAppearance() {
        // A fintech user is treated like a logged-in user here: the label reads LOGOUT and the
        // kids-mode row is shown.
        if (isLogin() || isFintech()) {
            menuLogin.setText("LOGOUT");
            initSwitch();
            kidsModeMenuContainer.setVisibility(View.VISIBLE);
        } else {
            menuLogin.setText("LOGIN");
            kidsModeMenuContainer.setVisibility(View.GONE);
        }
    }

    private void initSwitch() {
        isKidsModeActive = PreferenceManager.getInstance(this).getBoolean("kidsModeIsActive", false);
        kidsModeSwitch.setChecked(isKidsModeActive);
    }

    private void setSubMenuVisibility(int status) {
        supportContactUs.setVisibility(status);
        supportToU.setVisibility(status);
        supportFaq.setVisibility(status);
        supportPrivacy.setVisibility(status);
    }

    @OnClick(R.id.btn_menu)
    void onMenuButtonClick() {
        if (!isMenuShowing) {
            showMenu();
            // Download is shown to logged-in or fintech users, but Point only to logged-in users.
            // Both are re-evaluated each time the menu opens.
            menuDownload.setVisibility(!isLogin() && !isFintech() ? View.GONE : View.VISIBLE);
            menuPoint.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        } else {
            hideMenu();
        }
    }

    @OnClick(R.id.menu_login)
    void onClickMenuLogin() {
        hideMenu();
        // A logged-in or fintech user gets a confirmation dialog, and logout runs only from its
        // positive button. Anyone else goes to the login screen.
        if (isLogin() || isFintech()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.logout_confirmation));
            alertDialogBuilder.setPositiveButton("Ya",
                    (dialog, which) -> {
                        logout();
                    });

            alertDialogBuilder.setNegativeButton("Tidak", (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            LoginExternalActivity.start(this);
        }
    }

    @OnClick(R.id.menu_register_premier)
    void onClickMenuRegisterPremier() {
        hideMenu();
        RegisterPremiereActivity.start(this);
    }

    @OnClick(R.id.menu_home)
    void onClickMenuHome() {
        hideMenu();
        HomeActivity.start(this);
    }

    @OnClick(R.id.menu_point)
    void onPointClick() {
        hideMenu();
        PointActivity.start(this);
    }

    @OnClick(R.id.menu_store)
    void onStoreClick() {
        hideMenu();
        StoreActivity.start(this);
    }

    @OnClick(R.id.menu_live)
    void onLiveClick() {
        hideMenu();
        LivestreamActivity.start(this);
    }

    @OnClick(R.id.menu_download)
    void onClickMenuDownload() {
        hideMenu();
        DownloadListActivity.start(this);
    }

    @OnClick(R.id.menu_support)
    void onClickMenuSupport() {
        // Toggles all four support items together, using the contact-us row's visibility as the
        // current state.
        setSubMenuVisibility(supportContactUs.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.menu_contact_us)
    void onClickMenuContactUs() {
        hideMenu();
        AboutActivity.start(this, "CONTACT");
    }

    @OnClick(R.id.menu_tou)
    void onClickMenuTOU() {
        hideMenu();
        AboutActivity.start(this, "TOU");
    }

    @OnClick(R.id.menu_faq)
    void onClickMenuFAQ() {
        hideMenu();
        AboutActivity.start(this, "FAQ");
    }

    @OnClick(R.id.menu_priv)
    void onClickMenuPrivacy() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.streaming.example/app/static_page/tos"));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(TopBarActivity.this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @OnClick(R.id.kids_mode_menu_container)
    void onClickKidsModeSwitch() {
        // Opens the PIN screen instead of flipping the switch. The switch only reflects the stored
        // preference when updateMenuAppearance runs.
        PinActivity.start(this);
        hideMenu();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open menu first, and leaves the activity only when the menu is already
        // hidden.
        if (isMenuShowing) {
            hideMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and then detached, ending the category request's link to this
        // activity.
        super.onDestroy();
        presenter.destroy();
        presenter.detachView();
    }
}
