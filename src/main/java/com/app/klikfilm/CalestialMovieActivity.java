/*
 * Shows two three-column movie grids filled from AplikasiData item ranges, plus a live-movie
 * poster and two buttons. onCreate runs init, initRecycler and initListener in order: init finds
 * the views and fills the data objects, initRecycler builds the adapters from that data, and
 * initListener attaches item clicks to those adapters. Tapping a grid item opens
 * NewVideoDetailActivity for that item. The buttons open the schedule screen or a fixed video.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.testAdapter.CalestialAdapter;
import com.app.klikfilm.models.testModel.AplikasiData;
import com.app.klikfilm.widget.GridMarginDecoration;
import com.bumptech.glide.Glide;

import net.klikfilm.app.R;

public class CalestialMovieActivity extends SearchTopBarActivity implements View.OnClickListener {
    private CalestialAdapter calestial;
    private CalestialAdapter movieLive;
    TextView btnSchedule;
    TextView btnPlay;
    RecyclerView rvCalestial;
    RecyclerView rvLiveMovie;
    private AplikasiData datasCalestial;
    private AplikasiData datasMovieLive;
    ImageView imgLiveMovie;

    public static void start(Context context) {
        Intent starter = new Intent(context, CalestialMovieActivity.class);
        context.startActivity(starter);
    }

    public static final String CATEGORY_ID_EXTRA_KEY = "categoryId";
    public static final String CATEGORY_NAME_EXTRA_KEY = "categoryName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initRecycler reads the views and data set in init, and initListener
        // needs the adapters made in initRecycler. Swapping the calls leaves those fields null and
        // throws a NullPointerException.
        init();
        initRecycler();
        initListener();
    }

    private void init() {
        btnSchedule = findViewById(R.id.tv_btn_schedule_calestial);
        btnPlay = findViewById(R.id.tv_btn_play_calestial);
        rvCalestial = findViewById(R.id.rv_calestial);
        rvLiveMovie = findViewById(R.id.rv_live_movie);

        btnSchedule.setOnClickListener(this);
        btnPlay.setOnClickListener(this);

        datasCalestial = new AplikasiData();
        datasMovieLive = new AplikasiData();

        // The two grids get different setDataMovie argument pairs, (1, 7) and (7, 10); what these
        // select is decided by AplikasiData.
        datasCalestial.setDataMovie(1, 7);
        datasMovieLive.setDataMovie(7, 10);

        imgLiveMovie = findViewById(R.id.iv_live_movie);
        // Glide loads the poster asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this)
                .load("https://posters.cdn.app.example/480_360/2445_480_360.jpg")
                .into(imgLiveMovie);
    }

    private void initRecycler() {
        // Both grids use 3 columns with a 6dp margin decoration. setHasFixedSize tells
        // RecyclerView that adapter changes do not change its own size.
        rvCalestial.setLayoutManager(new GridLayoutManager(this, 3));
        rvCalestial.addItemDecoration(new GridMarginDecoration(this, R.dimen.dimen_6dp));
        rvCalestial.setHasFixedSize(true);

        rvLiveMovie.setLayoutManager(new GridLayoutManager(this, 3));
        rvLiveMovie.addItemDecoration(new GridMarginDecoration(this, R.dimen.dimen_6dp));
        rvLiveMovie.setHasFixedSize(true);

        calestial = new CalestialAdapter(this);
        calestial.addAll(datasCalestial.getDataMovie());
        rvCalestial.setAdapter(calestial);

        movieLive = new CalestialAdapter(this);
        movieLive.addAll(datasMovieLive.getDataMovie());
        rvLiveMovie.setAdapter(movieLive);
    }


    private void initListener() {
        // Both grids open the detail screen with the item's id and subcategory id and 0 as the
        // last argument.
        calestial.setItemClickListener((view, item) -> NewVideoDetailActivity.start(this, item.getItemId(), item.getSubcategoryId(), 0));

        movieLive.setItemClickListener((view, item) -> NewVideoDetailActivity.start(this, item.getItemId(), item.getSubcategoryId(), 0));
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_calestial_movie;
    }

    @Override
    public void onClick(View v) {
        // The schedule button opens ScheduleActivity, and the play button opens the fixed item
        // 2445 in subcategory 1.
        if (v.getId() == R.id.tv_btn_schedule_calestial) {
            ScheduleActivity.start(this);
        } else if (v.getId() == R.id.tv_btn_play_calestial) {
            NewVideoDetailActivity.start(this, 2445, 1, 0);
        }
    }
}
