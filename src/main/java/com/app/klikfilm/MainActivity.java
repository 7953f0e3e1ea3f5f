/*
 * Runs the home screen: a pager with a highlights home page and one page per sub category, a
 * category strip, and a banner carousel on each page that advances by itself. On a fresh start it
 * fetches categories and then highlights, saves both through PreferenceManager, and setupContent
 * builds the pager. A launch with a "sub_cat" extra reads the saved copies instead and jumps to
 * that page. Each page created by PageAdapter fetches its banners and then its videos, one chain
 * at a time, guarded by loadingVideos and queued in pendingLoads. ScrollListener appends the next
 * sub category's videos when a list reaches its end, and a CountDownTimer advances the current
 * banner pager after two seconds unless the user is dragging.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.app.klikfilm.adapter.category.CategoryAdapter;
import com.app.klikfilm.adapter.video.VideoListAdapter;
import com.app.klikfilm.http.ApiClient;
import com.app.klikfilm.http.ResponseCallback;
import com.app.klikfilm.http.pojo.BannersResponse;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.CategoryResponse;
import com.app.klikfilm.http.pojo.HLResponse;
import com.app.klikfilm.http.pojo.IResponse;
import com.app.klikfilm.http.pojo.TelcoItem;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.http.pojo.VideoListByCatResponse;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SIMCardUtil;
import com.app.klikfilm.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

public class MainActivity extends SideMenuActivity {
  ViewPager viewPager;
  PageAdapter adapter;
  ProgressBar progressBar;
  private TelcoItem telco;
  private HLResponse.Data homeData;
  private List<Category> categories;
  private CountDownTimer autoScrollTimer;
  private SIMCardUtil preferences;
  private CategoryAdapter categoryAdapter;
  private Handler handler = new Handler();
  /**
   * Videos per sub category id, filled by loadVideos and read by ScrollListener to append a sub
   * category without a new request. Unlike PageAdapter.videoCache, the keys are ids, not page
   * positions.
   */
  private SparseArray<List<VideoItem>> contentCache = new SparseArray<>();
  private final String TAG = "MainActivity";
  /**
   * Loads requested while another is in flight. The newest is first, and there is at most one per
   * sub category id (see PendingLoad.equals).
   */
  private ArrayList<PendingLoad> pendingLoads = new ArrayList<>();
  /**
   * True from the start of a banner request until its video request ends, so only one
   * banners-then-videos chain runs at a time.
   */
  private boolean loadingVideos = false;
  /**
   * Set while the user drags the outer pager. It stops the banner timer from starting or
   * advancing.
   */
  private boolean dragging = false;
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActivityTag(this.getClass());
    
    telco = (TelcoItem) PreferenceManager.getInstance(this).getJson(TelcoItem.class);
    preferences = SIMCardUtil.getInstance(this);
    // The operator code sent with every API call comes from the stored phone number, overriding
    // the code in the cached TelcoItem.
    telco.code = SIMCardUtil.getTel(preferences.getMSISDN());
  
    int cat = getIntent().getIntExtra("sub_cat", -1);
    
    // Opened with a sub category: the cached categories and highlights are shown at once and the
    // pager jumps to that page. loadHomeData still refreshes the highlights and calls setupContent
    // again when they arrive. The casts assume an earlier start saved both responses.
    if (cat != -1) {
      categories = ((CategoryResponse) PreferenceManager.getInstance(this).getJson(CategoryResponse.class)).data.generic;
      loadHomeData();
      homeData = ((HLResponse) PreferenceManager.getInstance(this).getJson(HLResponse.class)).data;
      
      setupContent();
      selectCat(cat);
      
      return;
    }
    
    // Fresh start: categories, then highlights, then setupContent, each step chained from the
    // previous success.
    LoadingDialog.show(this);
    loadCategories();
  }
  
  /**
   * Jumps without animation to the page of sub category cat, using the index built by
   * buildPageIndex, so setupContent must have run first.
   */
  @Override public void selectCat(int cat) {
    int pos = adapter.positionOfSubCategory(cat);
    Log.d(TAG, "selectCat:" + cat + "," + pos);
    viewPager.setCurrentItem(pos, false);
  }

  private void loadCategories() {
    ApiClient.getInstance(this).getCategories("KFILM", telco.code, new ResponseCallback<CategoryResponse>() {
      @Override public void onSuccess(IResponse<CategoryResponse> data) {
        CategoryResponse.Data categoryData = data.data.data;
        categories = categoryData.generic;
        // Saved so that a later launch with "sub_cat" can rebuild the pager without this request.
        PreferenceManager.getInstance(getApplicationContext()).saveJson(data.data, CategoryResponse.class);
        loadHomeData();
      }
  
      @Override public void onFailure(Throwable t) {
        // true means closing the dialog finishes the activity, since no pager can be built without
        // categories.
        showErrorDialog(new Runnable() {
          @Override public void run() {
            loadCategories();
          }
        }, true);
      }
  
      @Override public void onComplete() {
      
      }
    });
  }
  
  /**
   * Inflates the layout and creates the pager and its adapter. viewPager stays null until this
   * runs, which is why onResume checks it.
   */
  private void setupToolbar() {
    Log.d(TAG, "bindView");
    setContentView(R.layout.activity_main);
    progressBar = findViewById(R.id.progress);
    initSideMenu();
    
    viewPager = findViewById(R.id.contentPager);
    viewPager.setAdapter(adapter = new PageAdapter());
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // pageWidth, scrollBase and pager are captured when a drag starts. Before the first drag
      // pager is null, so onPageScrolled moves nothing.
      int pageWidth;
      int lastPosition;
      InfiniteViewPager pager;

      // moves the banner pager of the current page along with the page swipe
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A forward swipe gives distance = positionOffset. A backward swipe reports the previous
        // position, so distance = -(1 - offset). With pageWidth 1000 and banner item 3, scrollBase
        // is 3000: forward offset 0.4 gives 3000 - 0.4*1000/4 = 2900, and backward offset 0.8
        // gives distance -0.2 and 3050.
        float distance = position < lastPosition ? 0 - (1 - positionOffset) : positionOffset;
        int scrollX = (int) (scrollBase - (distance * pageWidth / 4));
        if (pager != null) {
          pager.scrollTo(scrollX, 0);
        }
      }
  
      @Override public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected:" + position);
        // lastPosition is the settled page. onPageScrolled compares against it, and the idle
        // handler keeps this page's scroll.
        lastPosition = position;
        int index = adapter.indexOfCategory(position);
        categoryAdapter.setSelected(index);
      }
      int scrollBase = 0;
      
      @Override public void onPageScrollStateChanged(int state) {
        // Once the swipe settles, every other instantiated page is scrolled back to its top and
        // its list adapter reset, so a page swiped back to starts fresh. The banner timer
        // restarts.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          dragging = false;
          startAutoScroll();
          for (int l=0;l < viewPager.getChildCount(); l++) {
            RecyclerView child = (RecyclerView) viewPager.getChildAt(l);
            int position = (int) child.getTag(R.id.tag_position);
            if (position != lastPosition) {
              ScrollListener scroll = (ScrollListener) child.getTag(R.id.tag_scroll);
              scroll.scrollBack(child, 0);
              
              VideoListAdapter adapter = (VideoListAdapter) child.getAdapter();
              adapter.reset();
            }
          }
          
        }
        else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          dragging = true;
          // Captured when the drag starts: the banner pager of the page being left and its pixel
          // offset, which onPageScrolled uses as its base.
          pager = MainActivity.this.currentPager();
          if (pager != null) {
            pageWidth = pager.getWidth();
            scrollBase = pageWidth * pager.getCurrentItem();
          }
        }
      }
    });
  }
  
  private void setupCategoryList() {
    // Returns early while categories are not loaded, and categoryAdapter then stays null.
    if (categories == null) {
      return;
    }
  
    categoryAdapter = new CategoryAdapter(this);
    categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
  
      // Picks the first sub category of the tapped category and jumps to its page. The strip
      // selection is set even when that sub category has no page.
      @Override public void onItemClick(int cat) {
        Log.d(TAG, "category.select:"+ cat);
        Category cc = categories.get(cat);
        Category c = cc.subcategory.get(0);
        int p = adapter.positionOfSubCategory(c.id);
        if (p >= 0) {
          viewPager.setCurrentItem(p, false);
        }
        categoryAdapter.setSelected(cat);
      }
    });
    categoryAdapter.updateData(categories);
  }
  
  /**
   * The detail screen gets the item's category, id and sub category. loadVideos sets category and
   * subcategory on each item it fetches, so these are filled for such items.
   */
  private void openVideo(VideoItem item) {
    Intent intent = new Intent(this, NewVideoDetailActivity.class);
    intent.putExtra("category", item.category.id);
    intent.putExtra("vid", item.id);
    intent.putExtra("sub_cat", item.subcategory.id);
    startActivity(intent);
  }
  
  private void loadHomeData() {
    Log.d("Main", "loadH:" + telco.code);
    ApiClient.getInstance(this).getHighlights("KFILM", telco.code, new ResponseCallback<HLResponse>() {
      
      @Override public void onSuccess(IResponse<HLResponse> data) {
        Log.d("Main", "loadH.response:");
        HLResponse hlResponse = data.data;
        homeData = hlResponse.data;
  
        // Saved so the "sub_cat" launch path can read it, then setupContent rebuilds the views
        // with the new highlights.
        PreferenceManager.getInstance(MainActivity.this).saveJson(hlResponse, HLResponse.class);
  
        setupContent();
      }
      
      @Override public void onFailure(final Throwable t) {
        Log.d("Main", "loadH.failed:"+t.getMessage());
        showErrorDialog(new Runnable() {
          @Override public void run() {
            loadHomeData();
          }
        }, true);
      }
      
      @Override public void onComplete() {
      
      }
    });
  }
  
  /**
   * Order matters: setupToolbar creates viewPager and adapter, and setupCategoryList creates the
   * categoryAdapter that pages bind to. Only after both are pages indexed and filled. If
   * highlights are missing, the saved copy is used.
   */
  private void setupContent() {
    Log.d(TAG, "setHLContent");
    setupToolbar();
    setupCategoryList();
    
    if (homeData == null) {
      HLResponse hlResponse = (HLResponse) PreferenceManager.getInstance(this).getJson(HLResponse.class);
      if (hlResponse != null) {
        homeData = hlResponse.data;
      }
    }
    
    adapter.buildPageIndex(categories);
    // Sub category -1 has no entry in subCategoryIndex, so SparseIntArray.get returns 0 and the
    // home banners go to page 0, unless some sub category has id -1.
    adapter.setPendingVideos(-1, homeData.banner);
    startAutoScroll();
  }
  
  @Override protected void onResume() {
    super.onResume();
    if (viewPager != null) {
      startAutoScroll();
    }
  }
  
  @Override protected void onPause() {
    // Stopping with reset keeps the shown banner but moves its index (see stopAutoScroll).
    stopAutoScroll(true);
    super.onPause();
  }
  
  /**
   * ViewPager children are not kept in page order, so the current page is found by the position
   * tag that createPage sets. Returns null when that page is not instantiated.
   */
  RecyclerView currentPageView() {
    int current = viewPager.getCurrentItem();
    for (int c=0; c < viewPager.getChildCount(); c++) {
      View view = viewPager.getChildAt(c);
      int position = (int) view.getTag(R.id.tag_position);
      if (position == current) {
        return (RecyclerView) view;
      }
    }
    
    return null;
  }
  
  /**
   * Banner pager of the current page, as that page's VideoListAdapter finds it. Null when no page
   * is shown.
   */
  InfiniteViewPager currentPager() {
    RecyclerView view = currentPageView();
    if (view == null) {
      return null;
    }
  
    VideoListAdapter adapter = (VideoListAdapter) view.getAdapter();
    return adapter.getBannerPager(view);
  }
  
  /**
   * Does nothing when no timer is running, so the reset applies only to a running carousel.
   * onPause resets; a touch on a banner does not.
   */
  void stopAutoScroll(boolean reset) {
    if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
      autoScrollTimer = null;
      if (reset) {
        InfiniteViewPager pager = currentPager();
        if (pager != null) {
          InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter) pager.getAdapter();
          // Keeps the same remainder modulo pagerAdapter.getRealCount() and moves the index to ten
          // laps of it. With getRealCount() = 5 and item 57, the new item is 57 % 5 + 5 * 10 = 2 + 50
          // = 52, so the same banner stays shown.
          pager.setCurrentItem(pager.getCurrentItem() % pagerAdapter.getRealCount() + pagerAdapter.getRealCount()*10);
        }
      }
    }
  }
  
  /**
   * One-shot timer: 2000 ms in total with ticks every 1000 ms that are ignored, so the banner
   * moves once after two seconds. onFinish re-arms only when pager.a(true) returns true. It stays
   * idle while dragging or when there is no banner pager.
   */
  void startAutoScroll() {
    // Cancelled before being replaced, so at most one timer is live.
    if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
    }
    
    if (dragging) {
      return;
    }
  
    autoScrollTimer =  new CountDownTimer(2000, 1000) {
       @Override public void onTick(long l) {
      }
  
      @Override public void onFinish() {
        if (dragging) {
          return;
        }
        InfiniteViewPager pager = currentPager();
        if (pager != null) {
          if (pager.a(true)) {
            startAutoScroll();
          }
        }
      }
    };
    autoScrollTimer.start();
  }
  
  /**
   * Second step of a load: fetches the sub category's video list, stores it in both caches and
   * updates its page, clears loadingVideos and starts the newest queued load. Failure clears the
   * flag too but leaves the queue, and its retry dialog does not finish the activity.
   */
  private void loadVideos(final int subCategoryId, final WeakReference<RecyclerView> viewRef) {
    progressBar.setVisibility(View.VISIBLE);
    ApiClient.getInstance(this)
        .getVideosByCategory("KFILM",
            telco.code,
            subCategoryId,
            -1,
            0,
            "rnd",
            -1, new ResponseCallback<VideoListByCatResponse>() {
          @Override public void onSuccess(IResponse<VideoListByCatResponse> response) {
            progressBar.setVisibility(View.GONE);
            List<VideoItem> videoItems = response.data.data.content;
            Log.d(TAG, "loadVideoBySubCategoryContent:"+videoItems.size()+","+response.data.data.general.subcategory.title
                +"");
            // Each item gets the response's category and sub category, which openVideo passes on.
            for (VideoItem i: videoItems) {
              i.category = response.data.data.general.category;
              i.subcategory = response.data.data.general.subcategory;
            }
            contentCache.put(subCategoryId, videoItems);
            adapter.setVideos(subCategoryId, videoItems);
            loadingVideos = false;
            // viewRef is set only for end-of-list appends from ScrollListener. If the weak
            // reference has been cleared, the append is skipped.
            RecyclerView recyclerView = viewRef == null ? null : viewRef.get();
            if (recyclerView != null) {
              VideoListAdapter listAdapter = (VideoListAdapter) recyclerView.getTag(R.id.tag_adapter);
              listAdapter.appendVideos(videoItems);
                  
            }
            // The queue is drained only here, so queued loads wait until some video request
            // succeeds.
            if (pendingLoads.size() > 0) {
              PendingLoad next = pendingLoads.remove(0);
              loadVideosBySubCategory(next.categoryId, next.viewRef);
            }
          }
          
          @Override public void onFailure(Throwable t) {
            loadingVideos = false;
            progressBar.setVisibility(View.GONE);
            showErrorDialog(new Runnable() {
              @Override public void run() {
                loadVideos(subCategoryId, viewRef);
              }
            }, false);
          }
          
          @Override public void onComplete() {
        
          }
        });
  }
  
  /**
   * First step of a load. While another load runs, the request is queued at the front unless one
   * for the same id is already queued. Otherwise it claims loadingVideos, fetches the sub
   * category's banners, hands them to its page and continues with loadVideos.
   */
  private void loadVideosBySubCategory(final int subCategoryId, final WeakReference<RecyclerView> viewRef) {
    Log.d(TAG, "loadVideoBySubCategory:" + subCategoryId);
    if (loadingVideos) {
      PendingLoad pendingLoad = new PendingLoad(subCategoryId, viewRef);
      // With [21, 12] queued, a request for 12 finds index 1 and is dropped, and a request for 30
      // makes [30, 21, 12].
      int idx = pendingLoads.indexOf(pendingLoad);
      if (idx == -1) {
        pendingLoads.add(0, pendingLoad);
      }
      return;
    }
    loadingVideos = true;
    progressBar.setVisibility(View.VISIBLE);
    
    ApiClient.getInstance(this).getBanners("KFILM", telco.code, subCategoryId, new ResponseCallback<BannersResponse>() {
      @Override public void onSuccess(IResponse<BannersResponse> data) {
        Log.d("Main", "loadVideoBySubCategory.response:");
        BannersResponse banners = data.data;
        adapter.setPendingVideos(subCategoryId, banners.banner);
        loadVideos(subCategoryId, viewRef);
      }
      
      // A banner failure ends the chain here, clearing loadingVideos without touching the queue.
      @Override public void onFailure(final Throwable t) {
        progressBar.setVisibility(View.GONE);
        Log.d("Main", "loadVideoBySubCategory.failed:"+t.getMessage());
        loadingVideos = false;
        showErrorDialog(new Runnable() {
          @Override public void run() {
            loadVideosBySubCategory(subCategoryId, viewRef);
          }
        }, true);
      }
      
      @Override public void onComplete() {
    
      }
    });
  }
  
  /**
   * Linear search over all sub categories. Returns null for an unknown id, including the home
   * page's -1.
   */
  public Category findParentCategory(int subCat)
  {
    for (Category c: categories) {
      for (Category sub: c.subcategory) {
        if (sub.id == subCat) {
          return c;
        }
      }
    }
    return null;
  }
  
  /**
   * Builds a dialog that cannot be cancelled, so only its two buttons close it. Retry dismisses it
   * and runs retry. Close dismisses it and, when finishOnClose is true, finishes the activity.
   */
  private void showErrorDialog(final Runnable retry, final boolean finishOnClose) {
    ContextThemeWrapper ctw = new ContextThemeWrapper( this, R.style.TransparantDialogTheme);
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctw);
    View inflate = getLayoutInflater().inflate(R.layout.dialog_error_connection, null);
    dialogBuilder.setView(inflate);
    final View view = inflate.findViewById(R.id.tv_retry);
    final AlertDialog show = dialogBuilder.create();
    show.setCancelable(false);
    show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    View close = inflate.findViewById(R.id.tv_close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        show.dismiss();
        if (finishOnClose) {
          finish();
        }
      }
    });
    view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            show.dismiss();
            retry.run();
          }
        }
    );
    show.show();
  }
  
  /**
   * Maps pages to sub categories: page 0 is the home page with id -1, followed by every sub
   * category in category order. Videos and banners are kept per page position, so a page created
   * later gets what earlier loads stored.
   */
  class PageAdapter extends PagerAdapter implements VideoListAdapter.VideoListListener {
    LayoutInflater inflater;
    SparseArray<List<VideoItem>> videoCache =  new SparseArray<>();
    SparseArray<List<VideoItem>> pendingVideoCache = new SparseArray<>();
    ArrayList<RecyclerView> recyclerPool = new ArrayList<>(4);
    SparseIntArray subCategoryPositions = new SparseIntArray();
    SparseIntArray subCategoryIndex = new SparseIntArray();
    ArrayList<Integer> pageCategoryIds = new ArrayList<>();
  
    PageAdapter() {
      inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override public Object instantiateItem(ViewGroup container, int position) {
      return createPage(container, position);
    }
    
    /**
     * Reads the activity's categories field. Categories A with sub categories 11 and 12 and B with
     * 21 give pageCategoryIds [-1, 11, 12, 21] and subCategoryIndex {11:1, 12:2, 21:3}.
     */
    void buildPageIndex(List<Category> categories)
    {
      pageCategoryIds.add(-1);
      for (Category c: MainActivity.this.categories) {
        subCategoryPositions.put(c.id, pageCategoryIds.size());
        for (Category sub: c.subcategory) {
          subCategoryIndex.put(sub.id, pageCategoryIds.size());
          pageCategoryIds.add(sub.id);
        }
      }
      notifyDataSetChanged();
    }
  
    /**
     * Stores the banner list for the page of subCat and pushes it into that page when it is
     * instantiated. Null or empty lists are ignored, so they never replace banners already stored.
     * Unknown ids map to page 0.
     */
    void setPendingVideos(int subCat, List<VideoItem> videos) {
      if (videos == null || videos.size() == 0) {
        return;
      }
      
      int p = subCategoryIndex.get(subCat);
      pendingVideoCache.put(p, videos);
  
      for (int c=0; c < viewPager.getChildCount(); c++) {
        View view = viewPager.getChildAt(c);
        int position = (int) view.getTag(R.id.tag_position);
        if (position == p) {
          VideoListAdapter adapter = (VideoListAdapter) ((RecyclerView) view).getAdapter();
          adapter.setBanners(videos);
          break;
        }
      }
      notifyDataSetChanged();
    }
    
    /**
     * Same as setPendingVideos but for video lists, kept in videoCache, which createPage reads.
     */
    void setVideos(int subCat, List<VideoItem> videos) {
      if (videos == null || videos.size() == 0) {
        return;
      }
      
      int p = subCategoryIndex.get(subCat);
      videoCache.put(p, videos);
      
      for (int c=0; c < viewPager.getChildCount(); c++) {
        View view = viewPager.getChildAt(c);
        int position = (int) view.getTag(R.id.tag_position);
        if (position == p) {
          VideoListAdapter adapter = (VideoListAdapter) ((RecyclerView) view).getAdapter();
          adapter.setVideos(videos);
          break;
        }
      }
      
      notifyDataSetChanged();
    }
    
    /**
     * Turns a page position into the index of its parent in categories for the category strip.
     * Returns -1 when there is no parent, as for page 0.
     */
    int indexOfCategory(int position)
    {
      if (position == -1) {
        return -1;
      }
  
      int subCat = pageCategoryIds.get(position);
      for (int c=0; c < categories.size(); c++) {
        Category cc = categories.get(c);
        for (Category sub: cc.subcategory) {
          if (sub.id == subCat) {
            return c;
          }
        }
      }
      
      return -1;
    }
    
    int subCategoryIdAt(int position)
    {
      if (position == -1) {
        return -1;
      }
      
      return pageCategoryIds.get(position);
    }
    
    /**
     * Page of a sub category id, or -1 when it has none.
     */
    int positionOfSubCategory(int categoryId)
    {
      return subCategoryIndex.get(categoryId, -1);
    }
  
    @Override public int getCount() {
      return pageCategoryIds.size();
    }
  
    /**
     * Builds a vertical list page, tags it with its position and binds it with cached videos and
     * banners. Without cached videos it starts a load with no view reference, so the result
     * reaches the page through setVideos. The side items are the sibling sub categories of the
     * page's parent; page 0 shows those of the first category.
     */
    public View createPage(ViewGroup container, int position) {
      Log.d(TAG, "instantiateItem");
      RecyclerView recyclerView;
      VideoListAdapter videoAdapter;
      if (recyclerPool.size() > 0) {
        recyclerView = recyclerPool.get(0);
        recyclerPool.remove(0);
        videoAdapter = (VideoListAdapter) recyclerView.getTag(R.id.tag_adapter);
        ScrollListener scroller = (ScrollListener)recyclerView.getTag(R.id.tag_scroll);
        scroller.scrolledOffset = 0;
        recyclerView.getLayoutManager().scrollToPosition(0);
      }
      else {
        View root = inflater.inflate(R.layout.content_page, null);
        recyclerView = (RecyclerView) root;
  
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        ScrollListener scrollListener = new ScrollListener(mLayoutManager);
  
    
        videoAdapter = new VideoListAdapter(MainActivity.this, position);
    
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setTag(R.id.tag_scroll, scrollListener);
        recyclerView.setTag(R.id.tag_adapter, videoAdapter);
      }
      
      recyclerView.setTag(R.id.tag_position, position);
      
      List<VideoItem> videoItems = videoCache.get(position);
      List<VideoItem> pendingVideos = pendingVideoCache.get(position);
      ArrayList<Category> sides = null;
  
      int subCategoryId = pageCategoryIds.get(position);
      
      if (videoItems == null) {
        loadVideosBySubCategory(subCategoryId, null);
      }
      else {
        Log.d(TAG, "instantiateItem:" + position + "," + subCategoryId+","+videoItems.size());
      }
      
      if (position > 0) {
        for (Category category: categories) {
          for (Category c: category.subcategory) {
            if (c.id == subCategoryId) {
              sides = category.subcategory;
              break;
            }
          }
          
          if (sides != null) {
            break;
          }
        }
      }
      else {
        sides = categories.get(0).subcategory;
      }

      videoAdapter.bind(videoItems, pendingVideos, categoryAdapter, sides, subCategoryId, true);

      container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      return recyclerView;
    }
    
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      RecyclerView view = (RecyclerView) object;
      // Removes the page view from the pager container.
      container.removeView(view);
      if (recyclerPool.size() < 0) {
        recyclerPool.add(view);
      }
    }
    
    /**
     * Pages are their own keys, since createPage returns the view itself.
     */
    @Override public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }
  
    /**
     * Opens the detail screen 150 ms later through the activity's handler.
     */
    @Override public void onVideoClick(final VideoItem item) {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          openVideo(item);
        }
      }, 150);
    }
  
    @Override public void onSubCategoryClick(final Category category) {
      final int p = adapter.positionOfSubCategory(category.id);
      Log.d(TAG, "onSubCategoryClick:" + p);
      if (p >= 0) {
        viewPager.setCurrentItem(p, false);
      }
    }
  
    /**
     * A touch on a banner: state 1 stops the timer without resetting its index, and state 0
     * restarts it.
     */
    @Override public void onBannerScrollStateChanged(int show) {
      if (show == 0) {
        startAutoScroll();
      }
      else if (show == 1) {
        stopAutoScroll(false);
      }
    }
  
    @Override public void onBannerIdle() {
      startAutoScroll();
    }
  }
  
  /**
   * Per-list listener. It sums vertical scroll for scrollBack and, when scrolling down reaches the
   * end, appends the next page's videos to the same list.
   */
  public class ScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView.LayoutManager layoutManager;
    int lastVisible;
    int visibleCount;
    int totalCount;
    int scrolledOffset = 0;
    
    public ScrollListener(RecyclerView.LayoutManager layoutManager)
    {
      this.layoutManager = layoutManager;
    }
  
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
  
      // Sum of dy since the list was last reset; scrollBack undoes it.
      scrolledOffset += dy;
      
      if(dy > 0)
      {
        // Five children visible from first item 15 of 20 gives 5 + 15 >= 20, so the end is
        // reached. Nothing is appended while a load runs.
        visibleCount = layoutManager.getChildCount();
        totalCount = layoutManager.getItemCount();
        lastVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // reached the end of the list: append the next sub category
        if (!loadingVideos && visibleCount + lastVisible >= totalCount) {
          VideoListAdapter videoListAdapter = (VideoListAdapter) recyclerView.getTag(R.id.tag_adapter);
          int position = videoListAdapter.getPagePosition();
          int subCat = adapter.subCategoryIdAt(position);
          Category category = findParentCategory(subCat);
          
          // Pages under parent category id 7 cycle within that category. When the following page
          // is outside it, or wraps to the home page (with 10 pages, (9 + 1) % 10 = 0, id -1), the
          // page position is set to one before the category's first sub category page, and the
          // next position is taken from there.
          if (category != null && category.id == 7) {
            int pp = (position+1) % adapter.getCount();
            int subCatNext = adapter.subCategoryIdAt(pp);
            Category parentNext = findParentCategory(subCatNext);
            if (subCatNext == -1 || parentNext == null || parentNext.id != 7) {
              int catPos = adapter.positionOfSubCategory(category.subcategory.get(0).id);
              videoListAdapter.setPagePosition(catPos-1);
            }
          }
          
          // The next page's sub category is appended straight from contentCache when it is known.
          // Otherwise it is loaded with a weak reference to this list, so loadVideos can append
          // it.
          int pp = videoListAdapter.nextPagePosition() % adapter.getCount();
          subCat = adapter.subCategoryIdAt(pp);
          List<VideoItem> videoItems = contentCache.get(subCat);
          Log.d(TAG, "load:"+pp+","+subCat+","+videoItems);
          if (videoItems != null) {
            videoListAdapter.appendVideos(videoItems);
          }
          else {
            loadVideosBySubCategory(subCat, new WeakReference<RecyclerView>(recyclerView));
          }
        }
      }
    }
  
    /**
     * Scrolls up by the summed offset plus scrollToPosition pixels. With 800 summed and 0, this is
     * scrollBy(0, -800), back to the top.
     */
    void scrollBack(RecyclerView recyclerView, int scrollToPosition) {
      recyclerView.scrollBy(0, 0 - scrolledOffset - scrollToPosition);
      scrolledOffset =0;
    }
  }
  
  /**
   * Queued load request. Equality uses only categoryId, so an entry matches another with the same
   * id whatever its view, and also an Integer of that id.
   */
  static class PendingLoad {
    final int categoryId;
    final WeakReference<RecyclerView> viewRef;
  
    PendingLoad(int categoryId, WeakReference<RecyclerView> viewRef) {
      this.categoryId = categoryId;
      this.viewRef = viewRef;
    }
  
    @Override public boolean equals(Object o) {
      if (o instanceof PendingLoad) {
        return ((PendingLoad) o).categoryId == categoryId;
      }
      else if (o instanceof Integer) {
        return ((Integer) o).intValue() == categoryId;
      }
      return false;
    }
  }
}
