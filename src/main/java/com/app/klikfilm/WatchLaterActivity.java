/*
 * Shows the user's watch-later videos as a paged grid, three tiles per row, sized so that one page
 * fills the screen. onCreate measures the screen in init and asks for page 1. getWatchLater shows
 * a loading dialog and fetches videoListOffset items starting at getSr(page); on reply it redraws
 * the grid through setGridView and updates the page counters and the next/previous buttons. When
 * no access token is held, generateAccessTokenAndGetWatchLater first obtains one, stores it and
 * calls getWatchLater again. Deleting a tile asks for confirmation, sends the delete request and
 * reloads the current page, and all of these paths share the single pd dialog field.
 */
package com.app.klikfilm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.klikfilm.http.CallBackWrapper;
import com.app.klikfilm.http.Requester;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.presenter.AuthPresenter;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.util.SizeUtility;
import com.app.klikfilm.util.Util;
import com.app.klikfilm.view.DataViewHelper;
import com.app.klikfilm.widget.LoadingDialog;

import java.util.List;

import net.klikfilm.app.R;

public class WatchLaterActivity
    extends SideMenuActivity
    implements View.OnClickListener {

    /**
     * Grid container; setGridView clears it and fills it again on every successful load.
     */
    private TableLayout tlContent;
    private LinearLayout llPager;
    /**
     * The pager buttons start invisible and are shown only after a response reports more than one
     * page.
     */
    private View btnNext, btnPrev;

    private SIMCardUtil simCardUtil;
    /**
     * Latest list response; setGridView reads its items from here, so it must be assigned before
     * setGridView runs.
     */
    private VideoListByCatResponse videoResponse;

    /**
     * Current loading dialog; each request dismisses the previous one before showing a new one,
     * and the callbacks dismiss whatever this field holds when they fire.
     */
    private LoadingDialog pd;
    private TelcoItem telco;
    private LayoutInflater inflater;
    private int[] screenSize;
    /**
     * Tile sizes in pixels, computed once in init: the thumbnail width and height, and the full
     * tile height including the title strip.
     */
    private int itemWidth, itemHeight, thumbHeight;

    /**
     * Page shown, counted from 1; it stays 0 until the first response arrives, which
     * deleteWatchLater allows for.
     */
    private int videoListCurPage = 0;
    private int videoListTotPage = 0;
    /**
     * Items per page and request size; init replaces the 12 with three times the number of rows
     * that fit on screen.
     */
    private int videoListOffset = 12;

    /**
     * Created with the activity, so it is bound to that thread's looper, and the delayed page
     * changes in onClick run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTag(getClass());
        setContentView(R.layout.activity_watch_later);

        tlContent = findViewById(R.id.tl_content);
        llPager = findViewById(R.id.ll_pager);
        btnNext = findViewById(R.id.btn_next);
        btnPrev = findViewById(R.id.btn_prev);

        initSideMenu();
        init();

        btnNext.setVisibility(View.INVISIBLE);
        btnPrev.setVisibility(View.INVISIBLE);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        // Loading always begins at the first page.
        int page = 1;
        getWatchLater(page);
    }

    /**
     * Reads the stored telco, whose code is sent with every request, and derives the grid from the
     * screen size: the width minus 20dp of margin is split in three, and thumbnails use a 4:3
     * shape. For example, a 1080 px wide screen where 20dp is 60 px gives itemWidth (1080 - 60) /
     * 3 = 340 and thumbHeight 340 * 3 / 4 = 255.
     */
    private void init() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
        telco = (TelcoItem) preferenceManager.getJson(TelcoItem.class);
        screenSize = SizeUtility.getinstance(this).getScreenSize();
        itemWidth = (screenSize[0] - Util.convertDensityPixel(20, getResources())) / 3;
        simCardUtil = SIMCardUtil.getInstance(getApplicationContext());
        screenSize = SizeUtility.getinstance(this).getScreenSize();
        itemWidth = (screenSize[0] - Util.convertDensityPixel(20, getResources())) / 3;
        itemHeight = thumbHeight = itemWidth * 3 / 4;
        itemHeight += (int) getResources().getDimension(R.dimen.item_title_height);
        // calculate vertical item maximum rows
        int vMax = (screenSize[1] - (int) getResources().getDimension(R.dimen.search_title_height)) / itemHeight;
        videoListOffset = vMax * 3;
        Log.d("Search", "v:" + videoListOffset);
        inflater = getLayoutInflater();
    }

    /**
     * Converts a page number to the index of its first item, both counted from 1: with 12 per
     * page, page 1 starts at 1 and page 3 at (3 - 1) * 12 + 1 = 25.
     */
    private int getSr(int page) {
        return (page - 1) * videoListOffset + 1;
    }

    private void getWatchLater(final int page) {
        if (pd != null)
            pd.dismiss();

        pd = new LoadingDialog(this);
        pd.show();

        int sr = getSr(page);

        // Without a token the request is deferred: a token is fetched first and this method runs
        // again with the same page, replacing the dialog shown here on that second call.
        if (simCardUtil.getAccessToken() == null)
            generateAccessTokenAndGetWatchLater(page);
        else {
            Log.d("Search", "sr:" + sr + ",off:" + videoListOffset);
            Requester.getInstance(this).getWatchLater("KFILM",
                                                      telco.code,
                                                      simCardUtil.getMSISDN(),
                                                      simCardUtil.getAccessToken(),
                                                      sr,
                                                      videoListOffset,
                                                      new CallBackWrapper<VideoListByCatResponse>() {
                                                          @Override
                                                          public void onResponse(final IResponse<VideoListByCatResponse> response) {

                                                              // The response has to be stored before setGridView,
                                                              // which reads the item list from this field.
                                                              videoResponse = response.data;
                                                              Log.d("Search", "size:" + videoResponse.data.content.size());
                                                              setGridView();
                                                              // The current page changes only after a successful
                                                              // reply, so a failed load leaves next and previous
                                                              // working from the earlier page number.
                                                              videoListCurPage = page;
                                                              int totalSearch = videoResponse.data.general.content.total;
                                                              // The page count is total divided by page size,
                                                              // rounded up: 25 items at 12 per page give 25 / 12 =
                                                              // 2 plus 1 for the remainder, so 3 pages, while 24
                                                              // items give exactly 2.
                                                              videoListTotPage = totalSearch / videoListOffset;
                                                              if (totalSearch % videoListOffset > 0)
                                                                  videoListTotPage++;

                                                              // With several pages both buttons are shown, then
                                                              // previous is hidden on the first page and next on
                                                              // the last, and a middle page keeps both; with one
                                                              // page or none, both are hidden.
                                                              if (videoListTotPage > 1) {
                                                                  btnNext.setVisibility(View.VISIBLE);
                                                                  btnPrev.setVisibility(View.VISIBLE);
                                                                  if (videoListCurPage == 1) {
                                                                      btnPrev.setVisibility(View.INVISIBLE);
                                                                  } else if (videoListCurPage == videoListTotPage) {
                                                                      btnNext.setVisibility(View.INVISIBLE);
                                                                  }

                                                              } else {
                                                                  btnNext.setVisibility(View.INVISIBLE);
                                                                  btnPrev.setVisibility(View.INVISIBLE);
                                                              }

                                                          }

                                                          @Override
                                                          public void onFailure(final Throwable throwable) {
                                                              // A session taken over elsewhere is recognised by
                                                              // its message text and the user is asked whether to
                                                              // continue here. Yes fetches a new token and repeats
                                                              // the same page load, and no just closes the dialog;
                                                              // other failures show their message as a toast.
                                                              if (throwable.getMessage()
                                                                      .equalsIgnoreCase("user log on from another device")) {
                                                                  new AlertDialog.Builder(WatchLaterActivity.this)
                                                                      .setTitle(throwable.getMessage())
                                                                      .setMessage("Lanjutkan di device ini?")
                                                                      .setPositiveButton(R.string.yes,
                                                                                         new DialogInterface.OnClickListener() {
                                                                                             @Override
                                                                                             public void onClick(
                                                                                                 final DialogInterface dialog,
                                                                                                 final int which) {
                                                                                                 generateAccessTokenAndGetWatchLater(page);
                                                                                             }
                                                                                         })
                                                                      .setNegativeButton(R.string.no, null).show();
                                                              } else
                                                                  Toast.makeText(WatchLaterActivity.this, throwable.getMessage(),
                                                                                 Toast.LENGTH_LONG).show();
                                                          }

                                                          @Override
                                                          public void onComplete() {
                                                              // Runs after success or failure and closes the
                                                              // dialog held in pd at that moment.
                                                              pd.dismiss();
                                                          }
                                                      });
        }

    }

    /**
     * Registers listeners on the shared Token helper and starts token generation for the SIM's
     * MSISDN through AuthPresenter. On success the token is kept in SIMCardUtil and saved under
     * the "token" preference, then the page load is retried; on error the loading dialog is closed
     * and the error text shown.
     */
    private void generateAccessTokenAndGetWatchLater(final int page) {
        AuthPresenter tokenPresenter = new AuthPresenter();
        DataViewHelper.<Token>getInstance().setShowDataListener(token -> {
            simCardUtil.setAccessToken(token.getToken());
            PreferenceManager.getInstance(WatchLaterActivity.this).setString("token", token.getToken());
            getWatchLater(page);
        }).setGetContextListener(() -> WatchLaterActivity.this).setIsErrorListener(error -> {
            pd.dismiss();
            Toast.makeText(WatchLaterActivity.this, error, Toast.LENGTH_LONG).show();
        }).attachView(tokenPresenter, () -> tokenPresenter.generateAccessToken(simCardUtil.getMSISDN()));
    }

    /**
     * Rebuilds the table from the current response, filling rows of three from left to right. Item
     * i goes to column i % 3 and a new TableRow starts whenever that is 0, so 7 items give rows of
     * 3, 3 and 1; an empty list leaves the table empty.
     */
    private void setGridView() {
        final List<VideoItem> videoItems = videoResponse.data.content;
        tlContent.removeAllViews();
        Log.d("Search", "size:" + videoItems.size());
        int i = 0;
        TableRow row = null;
        for (i = 0; i < videoItems.size(); i++) {
            int ix = i % 3;
            if (ix == 0) {
                row = new TableRow(this);
                tlContent.addView(row);
            }
            final VideoItem vidItem = videoItems.get(i);
            // Inflated without a parent, so the tile has no layout params until it is added to the
            // row.
            final View item = inflater.inflate(R.layout.item_search, null);

            ImageView ivThumb = item.findViewById(R.id.iv_thumbnail);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            final View btnDel = item.findViewById(R.id.btn_delete);
            btnDel.setVisibility(View.VISIBLE);
            ivThumb.getLayoutParams().width = itemWidth;
            ivThumb.getLayoutParams().height = thumbHeight;

            row.addView(item);
            // The height can only be set after row.addView, which gives the tile the row's layout
            // params; before that there are none to change.
            item.getLayoutParams().height = itemHeight;
            item.requestLayout();
            // Loads the 320x180 thumbnail variant into the image view sized above.
            ImageLoader.display(this, ivThumb, vidItem.thumbnail.size_320x180);
            tvTitle.setText(vidItem.title);
            btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Deletion runs only after the user confirms, using the id captured for this
                    // tile.
                    new AlertDialog.Builder(WatchLaterActivity.this).setTitle(R.string.confirmation)
                        .setMessage(R.string.watch_later_del_conf).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            deleteWatchLater(vidItem.id);
                        }
                    }).setNegativeButton(R.string.no, null).show();
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                }
            });
        }
    }

    /**
     * Replaces any loading dialog and sends the delete request for the id. On success it reloads
     * the current page so the grid and page counts reflect the removal, and Math.max keeps the
     * page at 1 or more if no page has loaded yet. On failure a toast is shown and the grid stays
     * as it is.
     */
    private void deleteWatchLater(int videoId) {
        if (pd != null)
            pd.dismiss();

        pd = new LoadingDialog(this);
        pd.show();

        Requester.getInstance(this).deleteWatchLater("KFILM", telco.code, simCardUtil.getMSISDN(),
                simCardUtil.getAccessToken(), videoId, new CallBackWrapper<Object>() {
                    @Override
                    public void onResponse(IResponse<Object> response) {
                        getWatchLater(Math.max(1, videoListCurPage));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(WatchLaterActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        pd.dismiss();
                    }
                });
    }

    /**
     * Moves one page forward unless that would pass videoListTotPage, in which case only a toast
     * appears; with 3 pages, next from page 3 is refused.
     */
    private void nextPage() {
        int page = videoListCurPage + 1;
        if (page > videoListTotPage)
            Toast.makeText(WatchLaterActivity.this, "You are in the last page", Toast.LENGTH_LONG).show();
        else
            getWatchLater(page);
    }

    /**
     * Moves one page back, refusing to go below page 1.
     */
    private void prevPage() {
        int page = videoListCurPage - 1;
        if (page < 1)
            Toast.makeText(WatchLaterActivity.this, "You are in the first page", Toast.LENGTH_LONG).show();
        else
            getWatchLater(page);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_next:
                // Page changes are posted to the handler with a 100 ms delay instead of running
                // inside the click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextPage();
                    }
                }, 100);

                break;

            case R.id.btn_prev:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prevPage();
                    }
                }, 100);

                break;
        }
    }
}
