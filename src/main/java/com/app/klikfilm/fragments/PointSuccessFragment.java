/*
 * Shows the result screen after a video is paid for with points, and lets the user start playback.
 * newInstance puts the VideoDetail into the arguments, and onViewCreated reads it back under the
 * same key to load the thumbnail and caption. The play button later uses that stored detail to
 * collect the stream URL, token, license server and subtitles before launching PlayerActivity.
 * ButterKnife fills the two bound views before onViewCreated uses them.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.videodetail.Subtitle;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.TextUtil;
import com.app.klikfilm.view.CustomTextView;

import java.util.List;

import net.klikfilm.app.R;

/**
 * Use the {@link PointSuccessFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PointSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_method)
    CustomTextView tvMethod;

    @BindView(R.id.movie_thumbnail)
    ImageView movieThumbnailIv;

    /**
     * Set in onViewCreated from the arguments. The play handler reads it without a check, so it
     * must be non-null by the time the button is tapped.
     */
    private VideoDetail videoDetail;

    // Player
    private String movieUrl;
    /**
     * Filled from the SD online file on each play tap. If the video has no online files, these
     * keep whatever an earlier tap set, or null on the first tap.
     */
    private String movieToken;
    private String movieLicenseServer;

    private List<Subtitle> subtitles;

    public PointSuccessFragment() {
        this(R.layout.fragment_point_success);
    }

    public PointSuccessFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * The argument key is the class simple name plus ".detail", and onViewCreated must build it
     * the same way to read the parcel back.
     */
    public static PointSuccessFragment newInstance(VideoDetail param1) {
        PointSuccessFragment fragment = new PointSuccessFragment(R.layout.fragment_point_success);
        Bundle args = new Bundle();
        args.putParcelable(PointSuccessFragment.class.getSimpleName()+".detail", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoDetail = getArguments().getParcelable(PointSuccessFragment.class.getSimpleName() + ".detail");

        // Without a detail, the thumbnail view keeps its layout default. With one, the 480x360
        // thumbnail loads over a placeholder color.
        if (videoDetail != null)
            ImageLoader.display(context, movieThumbnailIv, R.color.colorPlaceHolderImage, videoDetail.getThumbnail().getSize_480x360());

        // Formats the caption string with the payment method name, then bolds that same name
        // inside the formatted result.
        tvMethod.setText(TextUtil.makeSectionOfTextBold(getResources().getString(R.string.payment_success_caption_1, "KlikFilm Point"), "KlikFilm Point"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.detail_action_play)
    void onActionPlayClick() {
        if (videoDetail.getVideo().getFiles().getOnline() != null) {
            movieUrl = videoDetail.getVideo().getFiles().getOnline().getSd().getFile();
            movieToken = videoDetail.getVideo().getFiles().getOnline().getSd().getToken();
            movieLicenseServer = videoDetail.getVideo().getFiles().getOnline().getSd().getLicenseServer();
        }

        subtitles = videoDetail.getSubtitles();
        // Only the first subtitle file goes to the player. A null or empty list picks the overload
        // that takes no subtitle argument.
        if (subtitles != null && subtitles.size() > 0) {
             PlayerActivity.startOnline(
                        context,
                        videoDetail.getPlayId(),
                        String.valueOf(videoDetail.getId()),
                        videoDetail.getTitle(),
                        movieUrl,
                        videoDetail.getVideo().getStart(),
                        false,
                        movieToken,
                        movieLicenseServer,
                        subtitles.get(0).getFile(),
                        movieUrl,
                        videoDetail.getAccess(),
                        videoDetail);

        } else {
            PlayerActivity.startOnline(
                    context,
                    videoDetail.getPlayId(),
                    String.valueOf(videoDetail.getId()),
                    videoDetail.getTitle(),
                    movieUrl,
                    videoDetail.getVideo().getStart(),
                    false,
                    movieToken,
                    movieLicenseServer,
                    movieUrl,
                    videoDetail.getAccess(),
                    videoDetail);
        }
    }
}
