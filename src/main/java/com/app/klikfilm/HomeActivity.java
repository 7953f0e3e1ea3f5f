/*
 * Builds the home screen: a banner pager that moves to the next page every three seconds, above a
 * vertical list of highlight rows that a chain of HighlightPresenter requests fills in. init sizes
 * the banner and sets up the list, including a header row that forwards taps to the current banner
 * item. It then asks for the banner, the hashtag titles, the categories and an ad; their answers
 * come back through DataView callbacks. The category answer splits into up to four featured
 * categories and the rest. Featured highlights lead to Trending, then Continue Watching and My
 * List for logged-in or fintech users, then the remaining categories and finally the hashtag rows.
 * The fields highLightItem, isTrendingLoad, hashtagLoadNumber, categories and hashtag carry state
 * between these callbacks, and reload resets them before starting the chain again.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.adapter.HeaderViewRecyclerAdapter;
import com.app.klikfilm.adapter.home.HomeMovieHighlightsAdapter;
import com.app.klikfilm.dialog.AdsDialog;
import com.app.klikfilm.event.ListEvent;
import com.app.klikfilm.event.WatchEvent;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.HighlightVideo;
import com.app.klikfilm.models.TagModel;
import com.app.klikfilm.models.VideoPlayList;
import com.app.klikfilm.models.ads.Ads;
import com.app.klikfilm.presenter.HighlightPresenter;
import com.app.klikfilm.presenter.StreamPresenter;
import com.app.klikfilm.service.bus.Bus;
import com.app.klikfilm.util.DataConverterHelper;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.Schedule;
import com.app.klikfilm.util.SizeUtility;
import com.app.klikfilm.view.DataView;
import com.app.klikfilm.widget.BannerImageView;
import com.app.klikfilm.widget.CustomItemDecoration;
import com.app.klikfilm.widget.FeedbackEnabledLinearLayout;
import com.app.klikfilm.widget.ThematicActivity;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.klikfilm.app.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen that shows the banner and the highlight rows, fed by presenter callbacks and by Bus
 * events that refresh single rows.
 */
public class HomeActivity extends SearchTopBarActivity {

  private static final String TAG = HomeActivity.class.getSimpleName();

  /**
   * With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task has the activities above
   * it cleared and receives the intent, instead of a second copy being created.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, HomeActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(starter);
  }

  @BindView(R.id.banner_pager)
  ViewPager bannerPager;
  @BindView(R.id.banner_pager_indicator)
  PageIndicatorView pagerIndicator;
  @BindView(R.id.highlight_movie_list)
  RecyclerView movieList;
  @BindView(R.id.alert_no_internet)
  RelativeLayout layoutNoInternet;
  @BindView(R.id.tv_download)
  TextView tvGoDownloadedList;
  @BindView(R.id.top_bar_container)
  View topBarContainer;
  @BindView(R.id.tv_retry)
  TextView tvRetry;

  /**
   * Header height in pixels, set by initResources before init builds the list header that uses it.
   */
  private int pagerHeight;
  private CountDownTimer timer;
  /**
   * Makes sure Trending is requested only once per load; reload sets it back to false.
   */
  private boolean isTrendingLoad = false;
  private HomeMovieHighlightsAdapter movieListAdapter;
  /**
   * Each loader reassigns this to a fresh presenter, so it holds only the latest one; the
   * presenters list keeps them all for onDestroy.
   */
  private HighlightPresenter homeHiglightPresenter;
  /** Every highlight presenter this screen made, each released at destroy. */
  private final List<HighlightPresenter> presenters = new ArrayList<>();
  private StreamPresenter streamPresenter;

  private TouchImageAdapter pagerAdapter;
  private List<Category> categories;

  private List<TagModel> hashtag;

  /**
   * Index into hashtag of the title for the next hashtag video answer, and the suffix of that
   * row's id; it goes up only on a non-null answer.
   */
  private int hashtagLoadNumber = 0;
  /**
   * Counts highlight answers within the current stage of loadCustomHighlight; it is reset to 0
   * when Trending starts and again by reload.
   */
  private int highLightItem = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  private void init() {
    // A URL saved for a notification is opened once: the key is cleared before the view intent
    // starts, so the next launch does not open it again.
    String urlNotification = PreferenceManager.getInstance(this).getString("urlNotification", null);
    if (urlNotification != null) {
      PreferenceManager.getInstance(this).clear("urlNotification");
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(urlNotification));
      startActivity(intent);
    }

    // Registered before any load starts so that Watch and List events arriving during startup are
    // delivered; onDestroy unregisters it.
    Bus.register(this);

    // Must run before the header view is created below, because the header takes pagerHeight as
    // its height.
    initResources(getResources());
    setupTopBar();

    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    streamPresenter = new StreamPresenter();

    categories = new ArrayList<>();
    hashtag = new ArrayList<>();

    checkButtonGoDownload();
    movieListAdapter = new HomeMovieHighlightsAdapter(this);
    // Stable ids let RecyclerView keep row views across the frequent notifyDataSetChanged calls,
    // provided the adapter returns real ids.
    movieListAdapter.setHasStableIds(true);
    movieList.setLayoutManager(new LinearLayoutManager(this));
    movieList.setHasFixedSize(true);
    // A cache of 1000 keeps views of rows that scrolled off screen, so they are not bound again
    // when they scroll back.
    movieList.setItemViewCacheSize(1000);
    movieList.setDrawingCacheEnabled(true);
    movieList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    movieList.setNestedScrollingEnabled(false);
    // With no item animator, the full-list notifyDataSetChanged calls redraw rows without change
    // animations.
    movieList.setItemAnimator(null);
    // Wraps movieListAdapter so that headerShader shows above its rows.
    HeaderViewRecyclerAdapter headerMovieAdapter = new HeaderViewRecyclerAdapter(movieListAdapter);
    View headerShader = LayoutInflater.from(this).inflate(R.layout.banner_shader, null);
    headerShader.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            pagerHeight
    ));
    headerMovieAdapter.addHeaderView(headerShader);
    // The header stands over the banner and forwards taps to the banner page on screen; the size
    // checks mean a tap does nothing before the banner list arrives or when the current page is
    // past the end of the list.
    headerShader.setOnClickListener(v -> {
      if (pagerAdapter != null) {
        if (pagerAdapter.list.size() > 0) {
          if (pagerAdapter.list.size() > bannerPager.getCurrentItem()) {
            VideoItem item = pagerAdapter.list.get(bannerPager.getCurrentItem());
            // Gala premier is checked before series, so an item flagged as both opens
            // GalaPremierActivity.
            if (item.getGalaPremier() == 1) {
              System.out.println("idnya " + item.id);
              GalaPremierActivity.start(this, item.getCode());
            } else {
              if (item.getSeries() == 1) {
                SeriesActivity.start(this, item.id, item.thumbnail.size_480x360);
              } else {
                NewVideoDetailActivity.start(this, item.id, item.subcategory.id, item.custom);
              }
            }
          }
        }
      }
    });
    movieList.setAdapter(headerMovieAdapter);
    // create item divider decoration
    CustomItemDecoration movieListItemDecoration =
            new CustomItemDecoration(this, DividerItemDecoration.VERTICAL);
    // Objects.requireNonNull throws at startup if either divider drawable cannot be loaded; the
    // second drawable is set for the first item.
    movieListItemDecoration.setDrawable(Objects.requireNonNull(
            ResourcesCompat.getDrawable(getResources(), R.drawable.list_divider_home, null)));
    movieListItemDecoration.setFirstItemDecorationDrawable(Objects.requireNonNull(
            ResourcesCompat.getDrawable(getResources(), R.drawable.list_divider_home_2, null)));
    // load datanya
    prepare();
    initListener();

    // The alarm is scheduled only once, because the persisted statusSchedule flag stays true on
    // every later launch.
    if (!PreferenceManager.getInstance(this).getBoolean("statusSchedule", false)) {
      Schedule.scheduleAlarm(this, 1L, 0);
      PreferenceManager.getInstance(this).setBoolean("statusSchedule", true);
    }
  }

  /**
   * Starts the four independent first requests; rows from featured categories, trending and the
   * rest come later through the callbacks of loadCategory.
   */
  private void prepare() {
    // banner
    loadBanner();
    loadHashtagTitle();
    loadCategory();
    showAds();
  }

  public void showAds() {
    // Only showData acts: null data shows nothing, otherwise an AdsDialog is built from the
    // material and click settings and shown under the tag "adsdialog"; progress and errors are
    // ignored.
    DataView view = new DataView<Ads>() {
      @Override
      public void showData(Ads data) {
        if (data == null) return;
        FragmentManager fm = getSupportFragmentManager();
        AdsDialog adsDialog = AdsDialog.newInstance(
                data.getMaterial(),
                data.getClick().getUrl(),
                data.getClick().getAble());
        adsDialog.show(fm, "adsdialog");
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
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    streamPresenter.attachView(view);
    // The request is sent only if attaching the view worked, so a callback always has a view to
    // reach.
    if (streamPresenter.isViewAttached()) {
      streamPresenter.adsBanner(getUid(), getTelcoCode(), "HOME");

    }
  }

  /**
   * A continue-watch event clears the cached answer first, so the reload fetches fresh data and
   * updates the row in place; a login event adds My List and Continue Watching rows after
   * Trending.
   */
  @Subscribe
  public void onWatchEvent(WatchEvent event) {
    if (event != null) {
      if (event.isCountinueWatch()) {
        clearCacheSpecific("getContinueWatching");
        loadContinueWatching(true);
      }
      if (event.isLogin()) loadFromLogin();
    }
  }

  /**
   * My List goes two positions after Trending, leaving room for the Continue Watching row that
   * loadContinueWatching places right after Trending; with Trending at 2, My List targets 4.
   */
  @Subscribe
  public void onListEvent(ListEvent event) {
    if (event != null) {
      if (event.isRefresh()) {
        int trendingIdx = movieListAdapter.getIndex("Trending");
        clearCacheSpecific("getMyList");
        loadPlayList(trendingIdx + 2, true);
      }
    }
  }

  /**
   * A non-empty banner list is converted and bound to the pager; an empty or null list leaves the
   * banner as it is, and an error goes to errorHandle.
   */
  private void loadBanner() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<VideoItem>> bannerView = new DataView<List<VideoItem>>() {

      @Override
      public void showData(List<VideoItem> data) {
        if (data != null) {
          if (!data.isEmpty()) {
            bindBannerList(DataConverterHelper.getHomeMovieBannerList(data));
          }
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(bannerView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      homeHiglightPresenter.getBanner("KFILM", telcoCode);
    }
  }

  /**
   * Stores the hashtag titles that loadHashtagVideo and the more-click handler later read; an
   * empty or null answer leaves the previous list in place.
   */
  private void loadHashtagTitle() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<TagModel>> hashtagTitleView = new DataView<List<TagModel>>() {
      @Override
      public void showData(List<TagModel> data) {
        if (data != null) {
          if (!data.isEmpty()) {
            Log.d(TAG, "showData Hashtag Title : " + data);
            hashtag = data;
          }
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(hashtagTitleView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telco = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getTitleHashtag(telco, uid);
    }
  }

  /**
   * Splits the category answer in two: the first four become featured and are loaded at once, and
   * the rest stay in categories for the second stage.
   */
  private void loadCategory() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<Category>> bannerView = new DataView<List<Category>>() {

      @Override
      public void showData(List<Category> data) {
        if (data != null) {
          if (!data.isEmpty()) {
            Log.d(TAG, "showData category : " + data);
            categories = data;
            List<Category> featured = new ArrayList<>();
            // More than four categories is needed to split: with 6, featured gets the first 4 and
            // categories keeps 2; with exactly 4 or fewer, all are featured and categories ends up
            // empty.
            if (categories.size() > 4) {
              for (Category category : categories) {
                featured.add(category);
                if (featured.size() == 4) {
                  break;
                }
              }
              if (!featured.isEmpty()) {
                for (int i = 0; i < featured.size(); i++) {
                  // remove works by object equality, taking out the same instances that were just
                  // copied into featured.
                  categories.remove(featured.get(i));
                }
              }
            } else {
              featured.addAll(categories);
              categories.clear();
            }

            // Stage marker 3 tells loadCustomHighlight this is the featured stage that should
            // start Trending.
            loadCustomHighlight(featured, 3);
          }
        }

      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(bannerView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      homeHiglightPresenter.getHighlightCategory("KFILM", telcoCode);
    }
  }

  /**
   * index marks the stage: 3 for the featured categories from loadCategory, 0 for the remaining
   * categories after Trending or My List. Each answer adds its rows and may move the chain on.
   */
  private void loadCustomHighlight(List<Category> featured, int index) {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<HighlightVideo> bannerView = new DataView<HighlightVideo>() {
      @Override
      public void showData(HighlightVideo data) {
        Log.d(TAG, "showData customHighligh: " + data);
        // The answer is counted even when data is null, so an empty answer still moves the count
        // toward the stage thresholds below.
        highLightItem = highLightItem + 1;
        if (data != null) {
          movieListAdapter.addAll(DataConverterHelper.getHomeMovieHighlightList(data));
          movieListAdapter.notifyDataSetChanged();
        }


        // Outside kids mode, trending is requested once, on the third response of the featured
        // load (the last one when fewer are featured). isTrendingLoad stops later responses from
        // requesting it again.
        if (index == 3) {
          if (!isTrendingLoad && !isKidsModeActive && highLightItem == Math.min(3, featured.size())) {
            isTrendingLoad = true;
            highLightItem = 0;
            loadTrending();
          }
        }

        // In kids mode the first featured answer starts Trending without waiting for the count;
        // highLightItem is zeroed only when remaining categories exist for the second stage to
        // count.
        if (index == 3 && isKidsModeActive && !isTrendingLoad) {
          isTrendingLoad = true;
          if (categories.size() != 0) {
            highLightItem = 0;
          }
          loadTrending();
        }

        // This runs in the second stage when the count equals the number of remaining categories,
        // or in the first when none remain. With 6 categories, 2 remain, so the second stage
        // matches once its count reaches 2.
        if (highLightItem == categories.size() && (index == 0 || categories.isEmpty())) {
          loadHashtagVideo(hashtag);
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(bannerView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      // The stage index is captured by the callback, so answers from this request are judged
      // against this stage even after later loads start.
      homeHiglightPresenter.getHighlightHome("KFILM", telcoCode, featured);
    }
  }

  /**
   * Appends the Trending row, which later loads use as their anchor. Guests without fintech then
   * go straight to the remaining categories or to the hashtag rows; other users go to Continue
   * Watching first.
   */
  private void loadTrending() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<VideoItem>> trendingView = new DataView<List<VideoItem>>() {
      @Override
      public void showData(List<VideoItem> data) {
        Log.d(TAG, "showData trending: " + data);
        if (data != null) {
          movieListAdapter.add(DataConverterHelper.getHomeData("Trending", data));
          movieListAdapter.notifyDataSetChanged();
        }

        // The chain continues even when the trending data is null, so later rows still load.
        if (!isLogin() && !isFintech()) {
          if (categories.size() == 0) {
            loadHashtagVideo(hashtag);
          } else {
            loadCustomHighlight(categories, 0);
          }
        } else {
          loadContinueWatching(false);
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(trendingView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      homeHiglightPresenter.getHighlightTrending("KFILM", telcoCode);
    }
  }

  /**
   * With needUpdate true (from a Bus event), the row is replaced in place or inserted right after
   * Trending, and the chain stops there. With false, the row is appended and My List is requested
   * next.
   */
  private void loadContinueWatching(final boolean needUpdate) {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<VideoItem>> continueView = new DataView<List<VideoItem>>() {
      @Override
      public void showData(List<VideoItem> data) {
        Log.d(TAG, "showData continue watching: " + data);
        int trendingIdx = movieListAdapter.getIndex("Trending");
        // My List is placed after Trending and Continue Watching: Trending at 3 gives Continue
        // Watching 4 and My List 5.
        int myListIdx = trendingIdx + 2;
        if (needUpdate) {
          if (data != null) {
            int continueIdx = movieListAdapter.getIndex("Continue Watching");
            // getIndex returns -1 when no row has that title, so a missing row is inserted rather
            // than replaced.
            if (continueIdx > -1) {
              movieListAdapter.addOrUpdate(
                      DataConverterHelper.getHomeData("Continue Watching", data),
                      continueIdx);
            } else {
              movieListAdapter.add(DataConverterHelper.getHomeData("Continue Watching",
                      data), trendingIdx + 1);
            }
            movieListAdapter.notifyDataSetChanged();
          }
        } else {
          if (data != null) {
            movieListAdapter.add(DataConverterHelper.getHomeData("Continue Watching", data));
            movieListAdapter.notifyDataSetChanged();
          }
          // check again, then go to get playlist
          loadPlayList(myListIdx, false);
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(continueView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getHighlightContinue("KFILM", telcoCode, uid);
    }
  }

  /**
   * With needUpdate true, My List is replaced, inserted at myListIdx, or removed when the answer
   * is null, and nothing else loads. With false, it is appended and the chain moves on to the
   * remaining categories or the hashtag rows.
   */
  private void loadPlayList(final int myListIdx, final boolean needUpdate) {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<VideoPlayList> playlistView = new DataView<VideoPlayList>() {
      @Override
      public void showData(VideoPlayList data) {
        Log.d(TAG, "showData playlist: " + data);
        int index = movieListAdapter.getIndex("My List");
        if (data != null) {
          if (needUpdate) {
            if (index > -1) {
              movieListAdapter.addOrUpdate(
                      DataConverterHelper.getHomeData("My List", data.getContent()),
                      index);
            } else {
              movieListAdapter.add(DataConverterHelper.getHomeData("My List", data.getContent()), myListIdx);
            }

          } else {
            movieListAdapter.add(DataConverterHelper.getHomeData("My List", data.getContent()));
            if (categories.size() == 0) {
              loadHashtagVideo(hashtag);
            } else {
              loadCustomHighlight(categories, 0);
            }
          }
          movieListAdapter.notifyDataSetChanged();
        } else {
          if (needUpdate) {
            if (index > -1) {
              movieListAdapter.remove(index);
            }
            movieListAdapter.notifyDataSetChanged();
          } else {
            // A null answer still moves the chain on, so the rows after My List load even when
            // there is no playlist.
            if (categories.size() == 0) {
              loadHashtagVideo(hashtag);
            } else {
              loadCustomHighlight(categories, 0);
            }
          }
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(playlistView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getPlaylist("KFILM", telcoCode, uid);
    }
  }

  /**
   * Requests videos for the hashtags passed in; each non-null answer adds one row titled from the
   * hashtag field at the current counter, then increments the counter.
   */
  private void loadHashtagVideo(List<TagModel> hashtag) {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<HighlightVideo> hashtagVideoView = new DataView<HighlightVideo>() {
      @Override
      public void showData(HighlightVideo data) {
        Log.d(TAG, "showData Hashtag Video : " + data);
        if (data != null) {
          // id is built from the "1111" prefix and the load counter
          int idTag = Integer.parseInt("1111" + hashtagLoadNumber);

          List<VideoItem> list = new ArrayList<>(data.getContent());

          movieListAdapter.addAll(DataConverterHelper.getHashtagVideo(idTag,
                  HomeActivity.this.hashtag.get(hashtagLoadNumber).getTitle(), list));
          movieListAdapter.notifyDataSetChanged();
          hashtagLoadNumber = hashtagLoadNumber + 1;
        }
      }

      @Override
      public void showProgress() {
      }

      @Override
      public void hideProgress() {
      }

      @Override
      public void isError(String error) {
        errorHandle();
      }

      @Override
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(hashtagVideoView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telco = getTelcoCode();
      homeHiglightPresenter.getVideoHashtag(telco, hashtag);
    }
  }


  /**
   * Appends highlight rows for the given categories without calling notifyDataSetChanged, leaving
   * the redraw to a later notify; errors are ignored.
   */
  private void loadHightlightCategory(List<Category> categories) {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<HighlightVideo> highlightCategoryView = new DataView<HighlightVideo>() {
      @Override
      public void showData(HighlightVideo data) {
        movieListAdapter.addAll(DataConverterHelper.getHomeMovieHighlightList(data));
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
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(highlightCategoryView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      homeHiglightPresenter.getHighlightHome("KFILM", telcoCode, categories);
    }
  }

  /**
   * After login, My List goes right after Trending (at 0 if there is no Trending row), and
   * Continue Watching is requested only after this answer, whether or not data is null.
   */
  private void loadFromLogin() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<VideoPlayList> myListView = new DataView<VideoPlayList>() {
      @Override
      public void showData(VideoPlayList data) {
        if (data != null) {
          int trendingIdx = movieListAdapter.getIndex("Trending");
          movieListAdapter.add(DataConverterHelper.getHomeData("My List", data.getContent()), trendingIdx + 1);
          movieListAdapter.notifyDataSetChanged();
        }
        loadContinueLogin();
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
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(myListView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getPlaylist("KFILM", telcoCode, uid);
    }
  }

  private void loadContinueLogin() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    DataView<List<VideoItem>> continueWatchingView = new DataView<List<VideoItem>>() {
      @Override
      public void showData(List<VideoItem> data) {
        // Continue Watching is inserted at the same position after Trending, ahead of the My List
        // row added just before; without a Trending row nothing is inserted.
        if (data != null) {
          int trendingIdx = movieListAdapter.getIndex("Trending");
          if (trendingIdx > -1) {
            movieListAdapter.add(DataConverterHelper.getHomeData("Continue Watching", data),
                    trendingIdx + 1);
          }
          movieListAdapter.notifyDataSetChanged();
        }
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
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(continueWatchingView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getHighlightContinue("KFILM", telcoCode, uid);
    }
  }

  /**
   * When few rows loaded, for example 5 rows, under the 20 threshold, the full no-internet panel
   * with its retry button is shown. Once 20 or more rows exist, only a snackbar appears, so the
   * loaded content stays visible.
   */
  private void errorHandle() {
    movieListAdapter.notifyDataSetChanged();
    if (movieListAdapter.getItemCount() < 20) {
      alertNoInternet(true);
    } else {
      snackBar("noinet");
    }
  }

  private void alertNoInternet(boolean isShow) {
    if (isShow) {
      layoutNoInternet.setVisibility(View.VISIBLE);
    } else {
      layoutNoInternet.setVisibility(View.GONE);
    }
  }

  /**
   * The downloads shortcut is shown to logged-in users and to fintech users, and hidden for
   * everyone else.
   */
  private void checkButtonGoDownload() {
    boolean statusGoDownload = isLogin() || isFintech();

    if (statusGoDownload) {
      tvGoDownloadedList.setVisibility(View.VISIBLE);
    } else {
      tvGoDownloadedList.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_retry)
  void onRetry() {
    reload();
  }

  @OnClick(R.id.tv_download)
  void onGoToDownloadedList() {
    DownloadListActivity.start(this);
  }

  /**
   * Resets every counter and flag before the requests go out, so the stage thresholds and hashtag
   * indexes count from zero again. The banner is rebound only when its new answer arrives.
   */
  private void reload() {
    alertNoInternet(false);
    isTrendingLoad = false;
    highLightItem = 0;
    hashtagLoadNumber = 0;
    hashtag.clear();
    categories.clear();
    movieListAdapter.clear();
    // banner
    loadBanner();
    loadHashtagTitle();
    loadCategory();
    showAds();
  }

  ///////// OBSOLETE
  private void loadRecommendation() {
    presenters.add(homeHiglightPresenter = new HighlightPresenter());
    // Appends a Recommendation row from the answer; errors are ignored.
    DataView<List<VideoItem>> recommendationView = new DataView<List<VideoItem>>() {
      @Override
      public void showData(List<VideoItem> data) {
        Log.d(TAG, "showData recomendation: " + data);
        if (data != null) {
          movieListAdapter.add(DataConverterHelper.getHomeData("Recommendation", data));
          movieListAdapter.notifyDataSetChanged();
        }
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
      public Context getContext() {
        return HomeActivity.this;
      }
    };
    homeHiglightPresenter.attachView(recommendationView);
    if (homeHiglightPresenter.isViewAttached()) {
      String telcoCode = getTelcoCode();
      String uid = getUid();
      homeHiglightPresenter.getHighlightRecommendation("KFILM", telcoCode, uid);
    }
  }

  // ADAPTER AND LISTENER

  private void initListener() {
    // Series items open SeriesActivity with the 480x360 thumbnail; all others open
    // NewVideoDetailActivity with the item, subcategory and custom values.
    movieListAdapter.setOnHighlightItemClickListener((view, position, item) -> {
      if (item != null) {
        boolean isSeries = item.getSeries() == 1;
        if (isSeries) {
          SeriesActivity.start(this, item.id, item.thumbnail.size_480x360);
        } else {
          NewVideoDetailActivity.start(this, item.id, item.subcategory.id, item.custom);
        }
      }
    });

    // The row at position must be a HighlightSummary, since it is cast to one. The series flag
    // comes from a category with the same id (0 if none matches), and the tag from a hashtag with
    // the same title.
    movieListAdapter.setOnMoreItemClickListener((view, position) -> {
      Log.e("HomeClick", "" + position);
      int isSeries = 0;
      String tag = "";
      if (categories != null) {

        for (Category category : categories) {
          if (category.id == ((HighlightSummary) movieListAdapter.getData(position)).id) {
            isSeries = category.series;
            break;
          }
        }
      }


      if (hashtag != null) {
        for (TagModel tagModel : hashtag) {
          if (tagModel.title.equals(((HighlightSummary) movieListAdapter.getData(position)).title)) {
            tag = tagModel.tag;
            break;
          }

        }
      }

      // The checks go in this order: a row titled "My List" (any case) opens PlaylistActivity, a
      // matched hashtag opens ThematicActivity by tag, and anything else opens ThematicActivity
      // with the row and series flag.
      if(((HighlightSummary) movieListAdapter.getData(position)).title.equalsIgnoreCase("My List")){
        PlaylistActivity.start(this);
      } else if(!tag.equals("")){
        ThematicActivity.start(this, ((HighlightSummary) movieListAdapter.getData(position)).title, tag);
      }else {
        ThematicActivity.start(this, movieListAdapter.getData(position), isSeries);

      }


    });
  }

  /**
   * The banner height is the screen height minus the movie item height and the top bar, plus a
   * fifth of the top bar (integer division). Screen 1920, item 600 and bar 150 give 1920 - 600 -
   * 150 + 30 = 1200.
   */
  private void initResources(Resources res) {
    int topBarSize = res.getDimensionPixelSize(R.dimen.top_bar_height);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    pagerHeight = metrics.heightPixels
            - SizeUtility.getinstance(this).getMovieSize()[1] - topBarSize;
    pagerHeight += topBarSize / 5;
  }

  private void setupTopBar() {
    topBarContainer.setBackgroundResource(R.drawable.top_bar_black_gradient);
    topBarSpace.setVisibility(View.VISIBLE);
  }

  /**
   * The raw list must hold VideoItem elements, because the adapter and the click handler read
   * their fields. Taps follow the same gala premier, series or detail order as the header.
   */
  private void bindBannerList(List list) {
    pagerAdapter = new TouchImageAdapter(list,
            (view, item) -> {
              Log.e("COBA1", "Masuk" + item.getGalaPremier());
              if (item.getGalaPremier() == 1) {
                GalaPremierActivity.start(this, item.getCode());
                Log.e("COBA", "Masuk");
              } else {
                if (item.getSeries() == 1) {
                  SeriesActivity.start(this, item.id, item.thumbnail.size_480x360);
                } else {
                  NewVideoDetailActivity.start(this, item.id, item.subcategory.id, item.custom);
                }
              }
            });
    bannerPager.setAdapter(pagerAdapter);
    pagerIndicator.setSelected(0);
    bannerPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
              @Override
              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
              }

              @Override
              public void onPageSelected(int position) {
                pagerIndicator.setSelected(position);
              }

              @Override
              public void onPageScrollStateChanged(int state) {
                pagerIndicator.onPageScrollStateChanged(state);
              }
            });
    // The indicator count comes from the new list, and auto-advance starts once the pager has an
    // adapter.
    pagerIndicator.setCount(list.size());
    startBannerTimer();
  }

  /**
   * A single 3000 ms countdown whose finish moves the pager on and starts a new countdown, so
   * pages change every three seconds. Stopping the old timer first keeps only one timer running.
   */
  private void startBannerTimer() {
    stopBannerTimer();
    timer = new CountDownTimer(3000, 3000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        try {
          setPagerItemToNext();
        } catch (ArithmeticException e) {
          Log.e(HomeActivity.class.getSimpleName() + ".banner", e.toString());
        }
        startBannerTimer();
      }
    }.start();
  }

  private void stopBannerTimer() {
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Moves to the next page and wraps to the start: with 5 pages, page 2 goes to 3 and page 4 goes
   * to 0. An empty adapter also sets page 0, and a missing adapter throws NullPointerException.
   */
  private void setPagerItemToNext() throws ArithmeticException {
    int nextPage = bannerPager.getCurrentItem();
    bannerPager.setCurrentItem(nextPage
            < Objects.requireNonNull(bannerPager.getAdapter()).getCount() - 1
            ? nextPage + 1
            : 0, true);
  }

  @Override
  protected void onResume() {
    Log.d("", "onResume");
    super.onResume();
    // The timer restarts only after the banner is bound, because setPagerItemToNext needs an
    // adapter.
    if (bannerPager.getAdapter() != null) {
      startBannerTimer();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stopping the timer here keeps the pager from changing pages while the screen is not in
    // front.
    stopBannerTimer();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // For request 101, RESULT_OK or result code 1 rebuilds the screen; other result codes for 101
    // are neither handled nor passed to super.
    if (requestCode == 101) {
      if (resultCode == RESULT_OK) {
        recreate();
      } else if (resultCode == 1) {
        recreate();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Bus.unregister(this);
    streamPresenter.destroy();
    streamPresenter.detachView();
    // Every highlight presenter made by init and the loaders is destroyed and detached, not just
    // the latest one held in homeHiglightPresenter.
    for (HighlightPresenter presenter : presenters) {
      presenter.destroy();
      presenter.detachView();
    }
  }

  @Override
  protected int getActivityLayoutResId() {
    return R.layout.activity_home;
  }

  // ADAPTER

  private static class TouchImageAdapter extends PagerAdapter {
    /**
     * The banner items in page order; getCount and instantiateItem read it, and the header click
     * in HomeActivity reads it directly.
     */
    List<VideoItem> list;
    PagerItemClickListener listener;

    public TouchImageAdapter(List<VideoItem> data, PagerItemClickListener listener) {
      this.list = data;
      this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
      return list.indexOf(object);
    }

    @Override
    public int getCount() {
      return list.size();
    }

    /**
     * Each page is a layout holding one banner image loaded from the 380x543 thumbnail with a
     * placeholder color. The layout is tagged with its item, added to the container and returned
     * as the page key.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
      FeedbackEnabledLinearLayout layout = new FeedbackEnabledLinearLayout(container.getContext());
      final VideoItem item = list.get(position);
      BannerImageView bannerImage = new BannerImageView(container.getContext());
      ImageLoader.display(container.getContext(), bannerImage,
              Integer.valueOf(R.color.colorPlaceHolderImage),
              item.thumbnail.size_380x543);
      // The listener gets the item captured for this position, not whichever page is current when
      // the tap happens.
      bannerImage.setOnClickListener((v) -> listener.onClickPagerItem(v, item));
      layout.setTag(item);
      layout.addView(bannerImage, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // The page key is the view itself, so the pager matches a view to its page by identity.
      return view == object;
    }

    /**
     * Called with the tapped view and its banner item; HomeActivity supplies the handler that
     * opens the matching screen.
     */
    interface PagerItemClickListener {
      void onClickPagerItem(View view, VideoItem item);
    }
  }
}
