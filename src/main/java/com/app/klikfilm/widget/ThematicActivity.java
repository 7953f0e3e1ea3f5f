/*
 * Shows a three-column grid of videos for one thematic category or one hashtag, with a collapsible
 * list above it for switching between categories or hashtags. The launch extras pick the mode: a
 * non-null tag means hashtag mode, otherwise category mode. init reads the extras and builds the
 * grid, then prepare loads the selector list and the first batch. Two presenters split the work:
 * presenter fills the selector list and moviePresenter fills the grid, and each gets a fresh
 * DataView callback on every request. Selection, retry and scroll paging share the page,
 * totalItem, isLoading and isFinish fields, which onSelectThematicCategory and reload reset before
 * loading.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.DownloadListActivity;
import com.app.klikfilm.NewVideoDetailActivity;
import com.app.klikfilm.SearchTopBarActivity;
import com.app.klikfilm.SeriesActivity;
import com.app.klikfilm.adapter.EndlessOnScrollListener;
import com.app.klikfilm.adapter.thematic.categories.ThematicCategoriesAdapter;
import com.app.klikfilm.adapter.thematic.hashtag.ThematicHashtagAdapter;
import com.app.klikfilm.adapter.thematic.movie.ThematicAdapter;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.models.HighlightVideo;
import com.app.klikfilm.models.TagModel;
import com.app.klikfilm.presenter.HighlightPresenter;
import com.app.klikfilm.util.NetworkUtil;
import com.app.klikfilm.view.DataView;

import java.util.List;
import java.util.Objects;

import net.klikfilm.app.R;

public class ThematicActivity extends SearchTopBarActivity {

    private static final String TAG = ThematicActivity.class.getSimpleName();
    public static final String CATEGORY_NAME_EXTRA_KEY = "categoryName";
    public static final String CATEGORY_ID_EXTRA_KEY = "categoryId";
    public static final String CATEGORY_SERIES_EXTRA_KEY = "categorySeries";
    public static final String TAG_TITLE_EXTRA_KEY = "tagTitle";
    /**
     * Default for the category id extra when the screen opens without a category. In category
     * mode, prepare and reload then show the no-category label instead of loading the grid.
     */
    private static final int NO_SELECTED_CATEGORY = -1;
    @BindView(R.id.selected_thematic_category)
    TextView selectedThematicCategory;
    @BindView(R.id.thematic_category_list)
    RecyclerView thematicCategoryList;
    @BindView(R.id.movie_list)
    RecyclerView movieList;
    @BindView(R.id.loadMore)
    LinearLayout loadMoreProgress;
    @BindView(R.id.ll_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.circular_loading)
    LinearLayout circularLoading;
    @BindView(R.id.alert_no_internet)
    RelativeLayout layoutNoInternet;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_download)
    TextView tvGoDownloadedList;
    /**
     * True when the current selection is a series category. It makes loadMovieByThematic ask for
     * series highlights, which take no page argument.
     */
    private boolean isSeries = false;
    private HighlightPresenter presenter;
    /**
     * Kept apart from presenter, which the selector list reattaches on each load, so grid requests
     * have their own presenter and callback.
     */
    private HighlightPresenter moviePresenter;
    private ThematicCategoriesAdapter categoriesAdapter;
    private ThematicAdapter thematicAdapter;
    private int categoryId;
    private String categoryName;
    private int series;
    /**
     * Set while a load-more request is running so the scroll listener does not start another.
     * showData, errorHandle, a new selection and reload clear it.
     */
    private boolean isLoading = false;
    /**
     * Once the scroll listener has shown the offline snackbar, it does not show it again. Neither
     * a selection nor reload clears this flag.
     */
    private boolean isErrorShowed = false;
    /**
     * Paging value sent with grid requests. It starts at 1, moves up by 20 for each load-more (1,
     * 21, 41) and drops back by 20 when a load-more fails.
     */
    private int page = 1;
    /**
     * Total reported by the last response. The listener loads more only while the grid holds fewer
     * items than this.
     */
    private int totalItem = 0;
    /**
     * Set when the grid holds exactly totalItem items. It stops load-more until a new selection or
     * a reload.
     */
    private boolean isFinish = false;
    /**
     * Hashtag of the current selection. While it is non-null, requests and click handlers work in
     * hashtag mode.
     */
    private String tag;
    private ThematicHashtagAdapter hashtagAdapter;

    /**
     * Opens the screen in category mode. isSeries is the raw series flag, where 1 means a series
     * category.
     */
    public static void start(Context context, HighlightSummary highlightSummary, int isSeries) {
        Intent intent = new Intent(context, ThematicActivity.class);
        intent.putExtra(ThematicActivity.CATEGORY_ID_EXTRA_KEY, highlightSummary.id);
        intent.putExtra(ThematicActivity.CATEGORY_NAME_EXTRA_KEY, highlightSummary.title);
        intent.putExtra(ThematicActivity.CATEGORY_SERIES_EXTRA_KEY, isSeries);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in hashtag mode with title as the heading. No category id is added, so init
     * falls back to NO_SELECTED_CATEGORY.
     */
    public static void start(Context context, String title, String tag) {
        Intent intent = new Intent(context, ThematicActivity.class);
        intent.putExtra(ThematicActivity.TAG_TITLE_EXTRA_KEY, tag);
        intent.putExtra(ThematicActivity.CATEGORY_NAME_EXTRA_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_thematic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run first, because prepare uses the presenters, the grid adapter and the
        // extras that init sets up.
        init();
        prepare();
    }

    private void init() {
        presenter = new HighlightPresenter();
        moviePresenter = new HighlightPresenter();
        categoryId = getIntent().getIntExtra(CATEGORY_ID_EXTRA_KEY, NO_SELECTED_CATEGORY);
        categoryName = getIntent().getStringExtra(CATEGORY_NAME_EXTRA_KEY);
        series = getIntent().getIntExtra(CATEGORY_SERIES_EXTRA_KEY, 0);
        tag = getIntent().getStringExtra(TAG_TITLE_EXTRA_KEY);

        thematicAdapter = new ThematicAdapter(this);

        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener can cast
        // it to LinearLayoutManager.
        movieList.setLayoutManager(new GridLayoutManager(this, 3));
        movieList.addItemDecoration(new GridMarginDecoration(this, R.dimen.dimen_6dp));
        movieList.setHasFixedSize(true);
        movieList.setAdapter(thematicAdapter);

        thematicCategoryList.setLayoutManager(new LinearLayoutManager(this));
        thematicCategoryList.setHasFixedSize(true);

        checkButtonGoDownload();
    }

    private void prepare() {
        // The selector list's adapter depends on the mode. initListener below registers on
        // whichever adapter this branch creates, so it must run afterwards.
        if (tag != null){
            hashtagAdapter = new ThematicHashtagAdapter(this);
            thematicCategoryList.setAdapter(hashtagAdapter);
            loadHashtagTitle();
        } else {
            categoriesAdapter = new ThematicCategoriesAdapter(this);
            thematicCategoryList.setAdapter(categoriesAdapter);
            loadData();
        }

        initListener();

        // In category mode with no category there is nothing to load, so only a placeholder
        // heading is set. In hashtag mode the selection comes straight from the extras, with
        // categoryId -1.
        if (categoryId == NO_SELECTED_CATEGORY && tag == null) {
            this.selectedThematicCategory.setText(getString(R.string.no_category));
        } else {
            onSelectThematicCategory(categoryId, categoryName, series, tag);
        }
    }

    /**
     * Fills the selector list with categories. On error it shows the full no-internet panel with
     * its retry button.
     */
    private void loadData() {
        presenter.attachView(new DataView<List<Category>>() {
            @Override
            public Context getContext() {
                return ThematicActivity.this;
            }

            @Override
            public void isError(String error) {
                Log.e(TAG + ".error", error);
                circular(true, true);
            }

            @Override
            public void showData(List<Category> categories) {
                categoriesAdapter.addAll(categories);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        // The request is sent only while a callback is attached, so its result has somewhere to
        // go.
        if (presenter.isViewAttached()) {
            presenter.getHighlightCategory("KFILM", getTelcoCode());
        }
    }

    /**
     * Fills the selector list with hashtags for this user. Errors show the same no-internet panel
     * as loadData.
     */
    private void loadHashtagTitle() {
        presenter.attachView(new DataView<List<TagModel>>() {
            @Override
            public Context getContext() {
                return ThematicActivity.this;
            }

            @Override
            public void isError(String error) {
                circular(true, true);
            }

            @Override
            public void showData(List<TagModel> tagModelList) {
                hashtagAdapter.addAll(tagModelList);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if (presenter.isViewAttached()) {
            presenter.getTitleHashtag(getTelcoCode(), getUid());
        }
    }

    private void initListener() {
        if (tag == null) {
            // A picked category replaces the grid contents. A series flag of 1 marks it as a
            // series.
            categoriesAdapter.setOnItemClickListener((view, position) -> {
                Category category = categoriesAdapter.getData(position);
                isSeries = category.series == 1;

                onSelectThematicCategory(category.id, category.title, category.series, null);
            });
        } else {
            hashtagAdapter.setOnItemClickListener((view, position) -> {
                TagModel tagModel = hashtagAdapter.getData(position);

                // Hashtag picks pass category 0 and series 0, so they always reach the paged
                // hashtag request.
                onSelectThematicCategory(0, tagModel.title, 0, tagModel.tag);
            });
        }

        // Series items open the series screen with the 480x360 thumbnail. All other items open the
        // detail screen with their subcategory id and custom value.
        thematicAdapter.setItemClickListener((view, movie) -> {
            if (movie.getSeries() == 1) {
                SeriesActivity.start(ThematicActivity.this, movie.getId(), movie.getThumbnail().size_480x360);
            } else {
                NewVideoDetailActivity.start(this, movie.getId(), movie.getSubcategory().id, movie.getCustom());
            }
        });

        movieList.addOnScrollListener(loadMoreData());
    }

    /**
     * Builds the grid's scroll listener. A new batch is requested only when nothing is loading,
     * the last item is fully visible, fewer than totalItem items are held, isFinish is unset and
     * the device is online.
     */
    private EndlessOnScrollListener loadMoreData() {
        return new EndlessOnScrollListener() {
            @Override
            public void onLoadMore(RecyclerView v) {
                if (!isLoading &&
                        (((LinearLayoutManager) Objects.requireNonNull(v.getLayoutManager()))
                                .findLastCompletelyVisibleItemPosition()
                                == thematicAdapter.getItemCount() - 1) &&
                        thematicAdapter.getDatas().size() < totalItem &&
                        !isFinish &&
                        NetworkUtil.isConnected(getBaseContext())) {
                    Log.d(TAG, "Load More Data");
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    isLoading = true;
                    // Example: after the first batch page is 1, so the first load-more requests 21
                    // and the next one 41.
                    page = page + 20;

                    ThematicActivity.this.loadMovieByThematic(categoryId, isSeries, tag, page);
                } else {
                    // When offline, the snackbar appears only once the grid holds at least 20
                    // items and the user has reached the last one.
                    if (!NetworkUtil.isConnected(getBaseContext())) {
                        if (!isErrorShowed &&
                                thematicAdapter.getItemCount() >= 20 &&
                                (((LinearLayoutManager) Objects.requireNonNull(v.getLayoutManager()))
                                        .findLastCompletelyVisibleItemPosition()
                                        == thematicAdapter.getItemCount() - 1)) {
                            snackBar("noinet");
                            isErrorShowed = true;
                        }
                    }
                }
                // Clears the base listener's mLoading flag after either branch. Paging itself is
                // gated by this activity's isLoading.
                mLoading = false;
            }
        };
    }

    /**
     * Switches the grid to a new category or hashtag. It shows the spinner, collapses the selector
     * list, empties the grid and restarts paging at 1. The fields are updated before the request,
     * so later load-more and retry calls use the new selection.
     */
    private void onSelectThematicCategory(final int categoryId, String categoryName, final int series, String tag) {
        Log.e("categoryId", categoryId + "");
        circular(true, false);
        isLoading = false;
        this.categoryName = categoryName;
        this.selectedThematicCategory.setText(categoryName);
        thematicCategoryList.setVisibility(View.GONE);
        thematicAdapter.clear();
        final boolean isSeries = series == 1;
        this.isSeries = isSeries;
        this.series = series;
        this.categoryId = categoryId;
        page = 1;
        this.tag = tag;
        isFinish = false;
        ThematicActivity.this.loadMovieByThematic(categoryId, isSeries, tag, 1);
    }

    /**
     * (true, false) shows the spinner, (true, true) swaps it for the no-internet panel with retry,
     * and a false stateLoading hides the whole overlay.
     */
    private void circular(boolean stateLoading, boolean stateNoInternet) {
        if (stateLoading) {
            layoutLoading.setVisibility(View.VISIBLE);
            if (stateNoInternet) {
                circularLoading.setVisibility(View.GONE);
                layoutNoInternet.setVisibility(View.VISIBLE);
            } else {
                layoutNoInternet.setVisibility(View.GONE);
                circularLoading.setVisibility(View.VISIBLE);
            }
        } else {
            circularLoading.setVisibility(View.GONE);
            layoutNoInternet.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_retry)
    void onRetry() {
        reload();
    }

    /**
     * The downloads shortcut is visible only when isLogin or isFintech returns true.
     */
    private void checkButtonGoDownload() {
        if (isLogin() || isFintech()) {
            tvGoDownloadedList.setVisibility(View.VISIBLE);
        } else {
            tvGoDownloadedList.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_download)
    void onGoToDownloadedList() {
        DownloadListActivity.start(this);
    }

    /**
     * Retry resets paging and reloads both the drop-down and the current selection from the first
     * batch. isSeries comes from the last pick's series flag (the launch extra until one is picked).
     */
    private void reload() {
        circular(true, false);
        isLoading = false;
        page = 1;
        // Unlike a new selection, reload also zeroes totalItem, so no load-more can start until
        // the first response sets it again.
        totalItem = 0;
        isFinish = false;
        if (tag != null) {
            hashtagAdapter.clear();
            loadHashtagTitle();
        } else {
            isSeries = series == 1;
            categoriesAdapter.clear();
            loadData();
        }

        thematicAdapter.clear();
        if (categoryId == NO_SELECTED_CATEGORY && tag == null) {
            this.selectedThematicCategory.setText(getString(R.string.no_category));
        } else {
            loadMovieByThematic(categoryId, isSeries, tag, page);
        }
    }

    /**
     * Requests one batch for the grid. Series categories use the series call, which takes no page.
     * Hashtags use the paged hashtag call, and other categories the paged video call.
     */
    private void loadMovieByThematic(int categoryId, boolean isSeries, String tag, int page) {
        moviePresenter.attachView(new DataView<HighlightVideo>() {
            @Override
            public Context getContext() {
                return ThematicActivity.this;
            }

            @Override
            public void isError(String error) {
                Log.e(TAG + ".errorMovie", error);
                // A failed load-more (isLoading set and page above 1) keeps the current items and
                // only shows a snackbar. A failed first batch shows the full no-internet panel.
                if (isLoading && ThematicActivity.this.page > 1) {
                    errorHandle();
                } else {
                    circular(true, true);
                }
            }

            @Override
            public void showData(HighlightVideo highlight) {
                ThematicActivity.this.loadMoreProgress.setVisibility(View.GONE);
                isLoading = false;
                if (highlight != null) {
                    // Items are appended, so earlier batches stay in the grid. Only a selection or
                    // a reload clears it.
                    thematicAdapter.addAll(highlight.getContent());
                    thematicAdapter.notifyDataSetChanged();

                    totalItem = highlight.getGeneral().getContent().getTotal();
                    // Example: a total of 45 with 45 items held sets isFinish. A total of 0 never
                    // sets it, but then size < totalItem is false and the listener stops anyway.
                    if (totalItem > 0 && totalItem == thematicAdapter.getDatas().size()) {
                        isFinish = true;
                    }
                }
                // Hides the overlay even when highlight is null.
                circular(false, false);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if (moviePresenter.isViewAttached()) {
            if (isSeries) {
                moviePresenter.getHighlightSeries("KFILM", getTelcoCode(), categoryId);
            } else {
                if (tag != null) {
                    moviePresenter.getHashtagVideoThematic(getTelcoCode(), tag,page);
                } else {
                    moviePresenter.getHighlightVideo("KFILM", getTelcoCode(), categoryId, page);
                }
            }
        }
    }

    /**
     * Rolls page back by 20 so the next scroll asks for the same batch again. For example, a
     * failed request for 41 returns page to 21, and the next load-more asks for 41.
     */
    private void errorHandle() {
        loadMoreProgress.setVisibility(View.GONE);
        page -= 20;
        // isLoading is still true here, so the choice depends only on whether the device is
        // offline.
        if (isLoading && !NetworkUtil.isConnected(this)) {
            snackBar("noinet");
        } else {
            snackBar("error");
        }
        isLoading = false;
    }

    /**
     * Tapping the heading toggles the selector list, and picking an item hides it again in
     * onSelectThematicCategory.
     */
    @OnClick(R.id.thematic_category_container)
    void onCategoryDropdownClick() {
        if (thematicCategoryList.getVisibility() == View.VISIBLE) {
            thematicCategoryList.setVisibility(View.GONE);
        } else {
            thematicCategoryList.setVisibility(View.VISIBLE);
        }

    }
}
