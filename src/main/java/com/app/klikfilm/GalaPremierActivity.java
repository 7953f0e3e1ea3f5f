/*
 * Shows a premiere detail screen for one live code and routes its play and share buttons. onCreate
 * resolves the live code from a deep-link URI or from the extra written by start. onStart uses it
 * to request the detail through videoPresenter. showData stores the result in premier, binds the
 * views and fetches the package for the event video. Membership and package responses are cached
 * as JSON in PreferenceManager, and the play handler reads the membership back from there, so its
 * decision depends on a fetch made earlier in onStart.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.dialog.ShareDialog;
import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.event.PayEvent;
import com.app.klikfilm.models.MembershipInfo;
import com.app.klikfilm.models.payment.PaymentInformation;
import com.app.klikfilm.models.premier.Premier;
import com.app.klikfilm.models.premier.PremierData;
import com.app.klikfilm.models.premier.PremierVideo;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.app.klikfilm.presenter.MembershipPresenter;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.view.DataView;
import com.app.klikfilm.view.DataViewHelper;

import java.util.List;
import java.util.Objects;

import net.klikfilm.app.R;

public class GalaPremierActivity extends SearchTopBarActivity implements DataView<Premier> {

    /**
     * Uses the key "GalaPremierActivity.livecode", the same key checkDeepLink reads when the
     * intent has no data URI.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, GalaPremierActivity.class);
        intent.putExtra(GalaPremierActivity.class.getSimpleName() + ".livecode", liveCode);
        context.startActivity(intent);
    }


    /**
     * Stays null until showData runs; the share and play handlers return early while it is null.
     */
    private Premier premier;
    private Uri uriDeepLink = null;

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_gala_premier;
    }

    @BindView(R.id.movie_thumbnail)
    ImageView movieThumbnailIv;
    @BindView(R.id.movie_title)
    TextView movieTitleTv;

    @BindView(R.id.ctv_sinopsis_title)
    TextView tvSinopsis;

    @BindView(R.id.movie_description)
    TextView movieDescTv;


    @BindView(R.id.ll_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.circular_loading)
    LinearLayout circularLoading;


    private VideoPresenter videoPresenter;
    private VideoPresenter packagePresenter;
    private MembershipPresenter membershipPresenter;

    private String liveStreamCode;
    /**
     * Start position passed to the player; nothing here changes it, so playback begins at 0.
     */
    private int start = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkDeepLink runs first. The block below only acts when it left liveStreamCode null,
        // which for a data URI means the URI has no path segments.
        checkDeepLink();
        if (liveStreamCode == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                List<String> segment = uri.getPathSegments();
                // requireNonNull throws if the URI has no scheme. With the custom scheme checked
                // here and no path, the host becomes the code: a link whose host is abc gives abc.
                if (Objects.requireNonNull(uri.getScheme()).equals("klikfilm")) {
                    liveStreamCode = segment.isEmpty() ? uri.getHost() : segment.get(0);
                } else if (segment.size() > 3 && segment.get(0).equals("apps")){
                    liveStreamCode = segment.get(2);
                }
                System.out.println("Live code : " + liveStreamCode);
            }
        }

        // videoPresenter is attached to this activity in loadVideoDetail; the other two are
        // attached through DataViewHelper.
        packagePresenter = new VideoPresenter();
        videoPresenter = new VideoPresenter();
        membershipPresenter = new MembershipPresenter();
    }

    /**
     * Caches the package for the given video id as PaymentInformation JSON. An error shows the
     * overlay without its spinner through circular(true, true).
     */
    private void setupPackagePresenter(int idPackage){
        DataViewHelper.getInstance()
                .setShowDataListener(data -> PreferenceManager.getInstance(this).saveJson(data, PaymentInformation.class))
                .setGetContextListener(() -> this)
                .setIsErrorListener(error -> circular(true, true))
                .attachView(packagePresenter, () -> packagePresenter.getPackage(idPackage));
    }

    /**
     * With a data URI, the last path segment becomes the code, so a path /apps/live/abc gives abc,
     * and an empty path leaves it null. Without a URI, the code comes from the start extra and may
     * be null.
     */
    private void checkDeepLink() {
        uriDeepLink = getIntent().getData();
        if (uriDeepLink != null) {
            List<String> segment = uriDeepLink.getPathSegments();
            if (segment.size() > 0) {
                liveStreamCode = segment.get(segment.size() - 1);
            }
        } else {
            liveStreamCode = getIntent().getStringExtra(GalaPremierActivity.class.getSimpleName() + ".livecode");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Membership is fetched for the logged-in uid, or else for the fintech account. The
        // premiere detail is requested again on every start.
        if (isLogin()) {
            setupMermbershipPresenter(getUid());
        } else if (isFintech()) {
            Log.e("isFintech", "" + getFintechAccount());
            setupMermbershipPresenter(getFintechAccount());
        }

        loadVideoDetail(liveStreamCode);
    }

    private void setupMermbershipPresenter(String uid){
        // A null response is ignored, so any MembershipInfo saved earlier stays for the play
        // handler.
        DataViewHelper.getInstance().setShowDataListener(data -> {
            if (data == null)
                return;
            PreferenceManager.getInstance(this).saveJson(data, MembershipInfo.class);
        })
        .setGetContextListener(() -> this)
        .attachView(membershipPresenter, () -> membershipPresenter.getMembership(uid));
    }

    private void bindDataToView(PremierData data) {
//        display thumbnail
        ImageLoader.display(this, movieThumbnailIv,
                R.color.colorPlaceHolderImage,
                data.getContent().getThumbnail().getSize_480x360());
        movieTitleTv.setText(data.getGeneral().getTitle());
        // The synopsis is parsed as HTML, so its markup is rendered rather than shown as text.
        movieDescTv.setText(Html.fromHtml(data.getGeneral().getSinopsis()));
    }

    /**
     * (true, false) shows the overlay with its spinner and (true, true) shows it without the
     * spinner for errors. When loading is false both are hidden, whatever the error flag.
     */
    private void circular(boolean loading, boolean error) {
        if (loading) {
            layoutLoading.setVisibility(View.VISIBLE);
            if (error) {
                circularLoading.setVisibility(View.GONE);
            } else {
                circularLoading.setVisibility(View.VISIBLE);
            }
        } else {
            circularLoading.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
        }
    }

    private void loadVideoDetail(String livecode) {
        // This activity is attached as the DataView<Premier>, and the request is sent only if
        // isViewAttached confirms that.
        videoPresenter.attachView(this);
        if (videoPresenter.isViewAttached()) {
            videoPresenter.getGalaPremier("KFILM", getTelcoCode(), getUid(), livecode, getTokenAccess());
        }
    }

    @OnClick(R.id.detail_action_share)
    void onActionShareClick() {
        // Sharing needs loaded data and a non-empty title. The message joins the title with a link
        // ending in the live code and uses the 380x543 thumbnail.
        if (premier != null) {
            String title = premier.getPremierData().getGeneral().getTitle();
            String thumbnail = premier.getPremierData().getContent().getThumbnail().getSize_380x543();
            String text = "https://m.streamapp.example/apps/live/" + liveStreamCode;

            if (title == null || title.length() <= 0)
                return;

            // The dialog appears only after storage permission is granted; commitAllowingStateLoss
            // lets it be added even after the activity state was saved.
            storagePermission(isGranted -> {
                if (isGranted) {
                    getSupportFragmentManager().beginTransaction().add(
                            ShareDialog.newInstance("Yuk, nonton " + title + " di StreamApp!\n\n" + text, title, thumbnail),
                            null
                    ).commitAllowingStateLoss();
                }
            });
        }
    }

    @OnClick(R.id.detail_action_play)
    void onActionPlayClick() {
        if (premier == null)
            return;
        PremierVideo premierVideo = premier.getPremierData().getContent().getPremierVideo();
        // Reads the membership cached by setupMermbershipPresenter rather than fetching it.
        MembershipInfo membershipInfo = (MembershipInfo) PreferenceManager.getInstance(this).getJson(MembershipInfo.class);
        // A logged-in user with active == 1 plays; any other status opens SVOD payment for this
        // video, and with no cached membership nothing happens. A guest goes to login with a
        // PayEvent carrying the same payment details.
        if (isLogin()) {
            if(membershipInfo != null) {
                Log.e("MEMBER", membershipInfo.toString());
                int status = membershipInfo.getSubscription().getActive();
                if(status == 1){ //active
                    play(premierVideo);
                }else{
                    PaymentActivity.start(this, "SVOD", String.valueOf(premierVideo.getId()), premier.getPremierData().getGeneral().getTitle(), null);
                }
            }

        }else
            LoginExternalActivity.start(this, "redirect_payment", new PayEvent(true, "", "SVOD", String.valueOf(premierVideo.getId()), premier.getPremierData().getGeneral().getTitle()));
        
    }

    private void play(PremierVideo premierVideo){
        // An EXPIRED status (in any case) only shows a toast. Otherwise the content's active field
        // picks the route: CONFERENCE opens the livestream screen, VIDEO opens the player with the
        // SD file, token and license server, and any other value shows a not-found toast.
        if(!premier.getPremierData().getGeneral().getStatus().equalsIgnoreCase("EXPIRED")) {
            String active = premier.getPremierData().getContent().getActive();
            if (active.equalsIgnoreCase("CONFERENCE")) {
                LivestreamActivity.start(this, premier.getPremierData().getContent().getConference(), liveStreamCode, premier.getPremierData());
            } else if (active.equalsIgnoreCase("VIDEO")) {
                // The two calls differ only in the first subtitle's file, which is passed when
                // subtitles exist.
                if (premierVideo.getSubtitles() != null && premierVideo.getSubtitles().size() > 0) {
                    PlayerActivity.startOnline(
                            this,
                            premierVideo.getPlayId(),
                            String.valueOf(premierVideo.getId()),
                            premier.getPremierData().getGeneral().getTitle(),
                            premierVideo.getFiles().getSd().getFile(),
                            start,
                            false,
                            premierVideo.getFiles().getSd().getToken(),
                            premierVideo.getFiles().getSd().getLicenseServer(),
                            ((Subtitle) premierVideo.getSubtitles().get(0)).getFile(),
                            premierVideo.getFiles().getSd().getFile(),
                            "SVOD", null);
                } else {
                    PlayerActivity.startOnline(
                            this,
                            premierVideo.getPlayId(),
                            String.valueOf(premierVideo.getId()),
                            premier.getPremierData().getGeneral().getTitle(),
                            premierVideo.getFiles().getSd().getFile(),
                            start,
                            false,
                            premierVideo.getFiles().getSd().getToken(),
                            premierVideo.getFiles().getSd().getLicenseServer(),
                            premierVideo.getFiles().getSd().getFile(),
                            "SVOD", null);
                }
            } else {
                Toast.makeText(this, "Data not found!", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "Link has expired", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void isError(String error) {
    }

    @Override
    public void showData(Premier data) {
        // Set before anything else because the click handlers read premier.
        premier = data;

        circular(false, false);

//        setup package First
        setupPackagePresenter(premier.getPremierData().getContent().getPremierVideo().getId());

        bindDataToView(data.getPremierData());
    }
}
