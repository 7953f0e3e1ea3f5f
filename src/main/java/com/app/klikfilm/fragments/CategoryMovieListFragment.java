/*
 * Shows the videos of one category in a RecyclerView and opens NewVideoDetailActivity for a tapped
 * item. onCreate reads the category id and telco code from the arguments, creates the adapter and
 * requests the video list. The success callback fills the adapter and stores the category and
 * subcategory ids from the response. onCreateView binds the view with ButterKnife and attaches the
 * adapter and click listener, so the request may finish before or after the view exists, and taps
 * are ignored until both ids are known.
 */
package com.app.klikfilm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.klikfilm.NewVideoDetailActivity;
import com.app.klikfilm.adapter.VideoAdapter;
import com.app.klikfilm.adapter.VideoItemClickListener;
import com.app.klikfilm.util.VideoItemMapper;
import com.app.klikfilm.http.ApiClient;
import com.app.klikfilm.http.ResponseCallback;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;

import java.util.List;

import net.klikfilm.app.R;

public class CategoryMovieListFragment extends Fragment {

    private static final String ARG_ID = "ARG_ID";
    private static final String TELCO_CODE = "TELCO_CODE";

    @BindView(R.id.movie_list)
    RecyclerView movieList;

    private VideoAdapter videoAdapter;
    /**
     * Stays -1 until a successful response arrives; showVideoDetail checks both ids against -1.
     */
    private int categoryId = -1;
    private int subcategoryId = -1;

    /**
     * The id and the telco code are read back under the same keys when the fragment is created.
     */
    public static CategoryMovieListFragment newInstance(int id, String telcoCode) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(TELCO_CODE, telcoCode);
        CategoryMovieListFragment fragment = new CategoryMovieListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the request is sent, so the callback always has an adapter to fill even
        // if the view does not exist yet.
        videoAdapter = new VideoAdapter();

        // getArguments returns a bundle only when the fragment was given arguments, as newInstance
        // does.
        int id = getArguments().getInt(ARG_ID);
        String telcoCode = getArguments().getString(TELCO_CODE);

        // Requests the list for this category and telco code with the other arguments fixed.
        // Failure and completion are ignored, so on an error the list simply stays empty.
        ApiClient.getInstance(getContext())
                .getVideoListByCategory("KFILM", telcoCode, id, -1, 0, "rnd", -1, new ResponseCallback<VideoListByCatResponse>() {
                    @Override
                    public void onSuccess(IResponse<VideoListByCatResponse> item) {
                        // The category and subcategory ids come from general and the videos from
                        // content, both under item.data.data. The ids are saved before the items,
                        // so taps work as soon as the list appears.
                        VideoListByCatResponse.General gen = item.data.data.general;
                        categoryId = gen.category.id;
                        subcategoryId = gen.subcategory.id;
                        List<VideoItem> resp = item.data.data.content;
                        videoAdapter.setItems(VideoItemMapper.map(resp));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_movie_list, container, false);
        ButterKnife.bind(this, view);

        movieList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells RecyclerView that changes to the items do not change its own size, so
        // it can skip a full relayout.
        movieList.setHasFixedSize(true);

        videoAdapter.setOnItemClickListener(new VideoItemClickListener() {
            @Override
            public void onItemClick(View view, VideoItem videoItem) {
                showVideoDetail(videoItem);
            }
        });

        // The adapter from onCreate is reused, so a recreated view gets back the items already
        // loaded.
        movieList.setAdapter(videoAdapter);
        return view;
    }

    private void showVideoDetail(VideoItem videoItem) {
        // Before both ids arrive a tap does nothing. After that the detail screen receives the
        // category, the tapped video id and the subcategory.
        if(categoryId != -1 && subcategoryId != -1) {
            Intent i = new Intent(getContext(), NewVideoDetailActivity.class);
            i.putExtra("category", categoryId);
            i.putExtra("vid", videoItem.id);
            i.putExtra("sub_cat", subcategoryId);
            startActivity(i);
        }
    }
}
