/*
 * Shows a video list as a RecyclerView whose first row is a banner pager of highlight videos plus
 * category strips, followed by rows of up to three videos each. bind, setBanners, setVideos and
 * appendVideos build the rows in itemList, onBindViewHolder draws them, and reset trims back to
 * the rows built by the last bind or setVideos. getItemViewType picks each row's layout from its
 * position alone: row 0 is the banner, and the rest cycle through three grid layouts. A page
 * counter is kept beside the rows for callers to track loaded pages, and taps, banner scroll state
 * and sub category choices are passed to a VideoListListener.
 */
package com.app.klikfilm.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.app.klikfilm.adapter.category.CategoryAdapter;
import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.SizeUtility;
import com.app.klikfilm.util.Util;
import com.app.klikfilm.widget.CustomLinearLayoutManager;
import com.app.klikfilm.widget.FeedbackEnabledLinearLayout;
import com.app.klikfilm.widget.lm.FlowLayout2Manager;

import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

/**
 * The adapter is also the click listener for every tile and banner page, and the page-change
 * listener of the banner pager.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.SolventViewHolders> implements View.OnClickListener, ViewPager.OnPageChangeListener{
	private static final String	TAG							= VideoListAdapter.class.getSimpleName();

	/**
	 * Each entry is one row: entry 0 holds the highlight videos, and every later entry holds one
	 * to three grid videos.
	 */
	private ArrayList<List<VideoItem>>									itemList;
	private Context												context;

	/**
	 * A grid row at position p gets TYPE_0, TYPE_1 or TYPE_2 from (p - 1) % 3, so these three
	 * layouts repeat in that order below the banner.
	 */
	private static final int	TYPE_0					= 1;
	private static final int	TYPE_1					= 2;
	private static final int	TYPE_2					= 3;
	private static final int	TYPE_BANNER	= 0;
	/**
	 * init_counter is the page value that reset restores; counter is the page value callers read
	 * and advance.
	 */
	private int init_counter;
	public int counter;
	/**
	 * Row count recorded by bind or setVideos; reset removes every row at or past this index.
	 */
	private int init_size;

	public VideoListAdapter(Context context, int init_counter) {
		this.context = context;
		itemList = new ArrayList<List<VideoItem>>();
		this.init_counter = init_counter;
		this.counter = init_counter;
	}

	public int getPagePosition() {
		return counter;
	}

	/**
	 * Advances the page counter first and returns the new value, so with init_counter 1 the first
	 * call returns 2.
	 */
	public int nextPagePosition() {
		counter = counter +1;
		return counter;
	}
	
	/**
	 * Removes rows from the end one at a time until only the first init_size rows remain, which
	 * drops rows added later by appendVideos.
	 */
	public void reset() {
		this.counter = this.init_counter;
		while (itemList.size() > init_size) {
			itemList.remove(init_size);
		}
	}

	public void setPagePosition(int counter) {
		this.counter = counter;
	}

	public static interface VideoListListener {
		public void onVideoClick(VideoItem item);

		public void onBannerIdle();

		public void onBannerScrollStateChanged(int state);
		
		public void onSubCategoryClick(Category item);
	}

	private VideoListListener	listener;

	public void setListener(VideoListListener listener) {
		this.listener = listener;
	}

	/**
	 * Banner holders keep only root and the three main views, and grid holders also keep the text,
	 * image and rating views; rating and genre views stay null when a layout lacks them, and
	 * setItem checks for that.
	 */
	public static class SolventViewHolders extends RecyclerView.ViewHolder {
		public View					root;
		public View					mainView1, mainView2, mainView3;
		public TextView			tv1, tv2, tv3;
		public TextView			tv1Genre, tv3Genre;
		public ImageView		iv1, iv2, iv3;
		public RatingBar rb1, rb3;

		public SolventViewHolders(View itemView, int viewType) {
			super(itemView);
			this.root = itemView.findViewById(R.id.root);
			this.mainView1 = itemView.findViewById(R.id.v_main_1);
			this.mainView2 = itemView.findViewById(R.id.v_main_2);
			this.mainView3 = itemView.findViewById(R.id.v_main_3);

			// In the banner layout the three main views are the pager and the two category lists,
			// so no text or image views are looked up.
			if (viewType == TYPE_BANNER) {
				return;
			}
			this.tv1 = itemView.findViewById(R.id.tv_1);
			this.tv2 = itemView.findViewById(R.id.tv_2);
			this.tv3 = itemView.findViewById(R.id.tv_3);

			this.iv1 = itemView.findViewById(R.id.iv_1);
			this.iv2 = itemView.findViewById(R.id.iv_2);
			this.iv3 = itemView.findViewById(R.id.iv_3);

			this.tv1Genre = itemView.findViewById(R.id.tv_1_genre);
			this.tv3Genre = itemView.findViewById(R.id.tv_3_genre);

			this.rb1 = itemView.findViewById(R.id.rb_rating_1);
			this.rb3 = itemView.findViewById(R.id.rb_rating_3);
		}
	}

	/**
	 * Only attached children are scanned, so this returns null when the banner row is scrolled out
	 * of view or no child carries the position tag that onBindViewHolder sets.
	 */
	public InfiniteViewPager getBannerPager(RecyclerView recyclerView) {
		int childCount = recyclerView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = recyclerView.getChildAt(i);
			Integer integer = (Integer) child.getTag(R.id.tag_position);
			if (integer != null) {
				int type = getItemViewType(integer);
				if (type == TYPE_BANNER) {
					return (InfiniteViewPager) child.findViewById(R.id.v_main_1);
				}
			}
		}
		return null;
	}
	
	InfiniteViewPager vpHeadline;
	private InfinitePagerAdapter highLightAdapter;
	private CategoryAdapter	categoryAdapter;
	private CategoryAdapter	subCategoryAdapter;
	private LinearLayoutManager lmCategory;
	/**
	 * Rebuilds every row: row 0 from highlights, then results packed three per row, and records
	 * the result as init_size for reset.
	 */
	public void bind(List<VideoItem> results, List<VideoItem> highlights, CategoryAdapter categoryAdapter, List<Category> lstSubCategory, int selectedSubCategoryId, boolean refresh) {
		this.categoryAdapter = categoryAdapter;
		// A sub category strip is built only for two or more entries; otherwise subCategoryAdapter
		// keeps whatever an earlier call assigned.
		if (lstSubCategory != null && lstSubCategory.size() > 1) {
			subCategoryAdapter = new CategoryAdapter(context);
			subCategoryAdapter.setOnItemClickListener(new com.app.klikfilm.adapter.category.CategoryAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// The tapped position is looked up in subCategoryAdapter when the tap happens,
					// and the listener must already be set by then.
					listener.onSubCategoryClick(subCategoryAdapter.getItem(position));
				}
			});
			subCategoryAdapter.updateData(lstSubCategory);
			subCategoryAdapter.setSelectedById(selectedSubCategoryId, false);
		} 
		itemList.clear();
		// row 0 is the banner row, as setBanners makes it
		if (highlights != null) {
			itemList.add(highlights);
		}

		ArrayList<VideoItem> item123 = null;
		
		if (highlights != null) {
			highLightAdapter = new InfinitePagerAdapter(new TouchImageAdapter(highlights));
		}

		// j counts only the results that pass the filter, so rows stay full even when banner items
		// are skipped.
		int j = 0;
		if (results != null && results.size() > 0) {
			for (VideoItem string : results) {
				// items already in the banner are left out unless there are few results
				if (results.size() + 3 <= highLightAdapter.getCount() || (highLightAdapter.getItemPosition(string) < 0)) {
					// Every third kept item opens a new row, so 7 kept items give rows of 3, 3 and
					// 1.
					if (j % 3 == 0) {
						item123 = new ArrayList<>(3);
						itemList.add(item123);
					}
					item123.add(string);
					j++;
				}
			}
		}
		// init_size marks the rows built here, so reset can later drop every row that
		// appendVideos appended.
		this.init_size = itemList.size();
		notifyDataSetChanged();
	}

	/**
	 * Fills the grid rows when at most the banner row exists; it applies the same banner filter
	 * and row packing as bind.
	 */
	public void setVideos(List<VideoItem> results) {
		// More than one row means the grid is already filled, and appendVideos should be used
		// instead.
		if (itemList.size() > 1) {
			return;
		}
		ArrayList<VideoItem> item123 = null;
		int j = 0;
		if (results != null && results.size() > 0) {
			for (VideoItem string : results) {
				if (results.size() + 3 <= highLightAdapter.getCount() || (highLightAdapter.getItemPosition(string) < 0)) {
					if (j % 3 == 0) {
						item123 = new ArrayList<>(3);
						itemList.add(item123);
					}
					item123.add(string);
					j++;
				}
			}
			notifyDataSetChanged();

		}
		// init_size is updated even when results is empty, so reset then keeps only the banner
		// row.
		this.init_size = itemList.size();
	}

	/**
	 * Needs the banner row and at least one grid row; the new results are not filtered against the
	 * banner.
	 */
	public void appendVideos(List<VideoItem> results) {
		if (itemList.size() <= 1) {
			return;
		}
		if (results != null && results.size() > 0) {
			List<VideoItem> item123 = itemList.get(itemList.size() - 1);
			int size = results.size();
			int itemSize = item123.size();
			// the first results fill the last row up to three; the rest start new rows
			int used = 0;
			// With a last row of 1 item and 5 results, results 0 and 1 fill it and used becomes 2.
			if (itemSize < 3) {
				for (int i = 0; i < 3 - itemSize && i < size; i++) {
					item123.add(results.get(i));
					used++;
				}
			}
			
			for (int i = used; i < size; i++) {
				VideoItem string = results.get(i);
				// Continuing the example, i = 2 gives (2 - 2) % 3 == 0, so results 2, 3 and 4 form
				// one new row.
				if ((i - used) % 3 == 0) {
					item123 = new ArrayList<>(3);
					itemList.add(item123);
					item123.add(string);
				} else {
					item123.add(string);
				}
			}
			notifyDataSetChanged();
		} 
	}

	/**
	 * Only takes effect while itemList is empty, so the highlights become row 0 before any grid
	 * rows exist.
	 */
	public void setBanners(List<VideoItem> highlights) {
		if (itemList.size() > 0) {
			return;
		}
		highLightAdapter = new InfinitePagerAdapter(new TouchImageAdapter(highlights));
		itemList.add(highlights);
		notifyDataSetChanged();
	}

	/**
	 * Inflates the layout for the view type and sets thumbnail sizes from SizeUtility, so each
	 * slot's size matches the thumbnail that setItem loads into it.
	 */
	@Override
	public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
		SolventViewHolders viewHolder;
	  int[] size0_1 = SizeUtility.getinstance(context).getThumbSize_0_1();
	  int[] size0_2 = SizeUtility.getinstance(context).getThumbSize_0_2();
	  int[] size3 = SizeUtility.getinstance(context).getThumbSize_3();
		
		if (viewType == TYPE_BANNER) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_banner, null);
			viewHolder = new SolventViewHolders(v, viewType);
		} else {
			// TYPE_0 has one large first tile (size0_1) beside two small ones (size0_2); tv1 is
			// set to the large image's width.
			if(viewType == TYPE_0){
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_1, null);
				viewHolder = new SolventViewHolders(v, viewType);
				
				viewHolder.iv1.getLayoutParams().width = size0_1[0];
				viewHolder.iv1.getLayoutParams().height = size0_1[1];
				viewHolder.iv1.requestLayout();
				
				viewHolder.tv1.getLayoutParams().width = size0_1[0];
				viewHolder.tv1.requestLayout();
				
				viewHolder.iv2.getLayoutParams().width = size0_2[0];
				viewHolder.iv2.getLayoutParams().height = size0_2[1];
				viewHolder.iv2.requestLayout();
				
				viewHolder.iv3.getLayoutParams().width = size0_2[0];
				viewHolder.iv3.getLayoutParams().height = size0_2[1];
				viewHolder.iv3.requestLayout();
			} else if(viewType == TYPE_2){
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_3, null);
				viewHolder = new SolventViewHolders(v, viewType);
		
				viewHolder.iv1.getLayoutParams().width = size3[0];
				viewHolder.iv1.getLayoutParams().height = size3[1];
				viewHolder.iv1.requestLayout();

				viewHolder.iv2.getLayoutParams().width = size3[0];
				viewHolder.iv2.getLayoutParams().height = size3[1];
				viewHolder.iv2.requestLayout();
				
				viewHolder.iv3.getLayoutParams().width = size3[0];
				viewHolder.iv3.getLayoutParams().height = size3[1];
				viewHolder.iv3.requestLayout();
			} else {
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_2, null);
				viewHolder = new SolventViewHolders(v, viewType);
				
				viewHolder.iv3.getLayoutParams().width = size0_1[0];
				viewHolder.iv3.getLayoutParams().height = size0_1[1];
				viewHolder.iv3.requestLayout();
				
				viewHolder.iv2.getLayoutParams().width = size0_2[0];
				viewHolder.iv2.getLayoutParams().height = size0_2[1];
				viewHolder.iv2.requestLayout();
				
				viewHolder.tv2.getLayoutParams().width = size0_2[0];
				viewHolder.tv2.requestLayout();
				
				viewHolder.iv1.getLayoutParams().width = size0_2[0];
				viewHolder.iv1.getLayoutParams().height = size0_2[1];
				viewHolder.iv1.requestLayout();
				
				viewHolder.tv1.getLayoutParams().width = size0_2[0];
				viewHolder.tv1.requestLayout();
			}
		}
		return viewHolder;
	}
	
	/**
	 * Builds banner pages from the highlight list; bind and setVideos also use it to look up
	 * whether a result is already shown in the banner.
	 */
	class TouchImageAdapter extends PagerAdapter {
		List<VideoItem> items;
		
		public TouchImageAdapter(List<VideoItem> items) {
			this.items = items;
		}
		
		/**
		 * indexOf gives -1 for items not in the banner, which bind reads as absent.
		 */
		@Override
		public int getItemPosition(Object object) {
			return items.indexOf(object);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Each page is a clickable layout holding one center-cropped image, tagged with its
		 * VideoItem so onClick can report it.
		 */
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			FeedbackEnabledLinearLayout layout = new FeedbackEnabledLinearLayout(container.getContext());
			final VideoItem item = items.get(position);
			ImageView iv = new ImageView(container.getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.display(container.getContext(), iv, item.thumbnail.size_480x360);
			
			layout.setTag(item);
			layout.setOnClickListener(VideoListAdapter.this);
			layout.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return layout;
		}

		/**
		 * The object returned by instantiateItem is the page view itself, so it can be removed
		 * directly, and isViewFromObject compares by identity.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}

	/**
	 * Fills the three tile slots from a row of one to three items; a slot without an item becomes
	 * INVISIBLE so the remaining tiles keep their places.
	 */
	private void setItem(List<VideoItem> items, SolventViewHolders viewHolder, int type) {
		
		if (items.size() > 0) {
			VideoItem item1 = items.get(0);
			viewHolder.mainView1.setTag(item1);
			viewHolder.mainView1.setVisibility(View.VISIBLE);
			viewHolder.tv1.setText((item1.title).toUpperCase());
			if(item1.genre != null && item1.genre.size() > 0){
				if(viewHolder.tv1Genre != null){
					viewHolder.tv1Genre.setText(item1.genre.get(0).title.toUpperCase());
				}
			}
			// The large slot loads the 320x180 thumbnail: slot 1 in TYPE_0 and slot 3 in TYPE_1,
			// matching the sizes set in onCreateViewHolder.
			if (type == TYPE_0) {
				ImageLoader.display(context, viewHolder.iv1, item1.thumbnail.size_320x180);
			} else {
				ImageLoader.display(context, viewHolder.iv1, item1.thumbnail.size_120x90);
			}
			
			if (viewHolder.rb1 != null) {
				// The rating is converted with Float.valueOf before it is shown on the RatingBar.
				float rating = Float.valueOf(item1.statistics.rating);
				viewHolder.rb1.setRating(rating);
			}

		} else {
			viewHolder.mainView1.setVisibility(View.INVISIBLE);
		}

		if (items.size() > 1) {
			VideoItem item2 = items.get(1);
			viewHolder.mainView2.setTag(item2);
			viewHolder.mainView2.setVisibility(View.VISIBLE);
			viewHolder.tv2.setText((item2.title).toUpperCase());
			ImageLoader.display(context, viewHolder.iv2, item2.thumbnail.size_120x90);

		} else {
			viewHolder.mainView2.setVisibility(View.INVISIBLE);
		}

		if (items.size() > 2) {
			VideoItem item3 = items.get(2);
			viewHolder.mainView3.setTag(item3);
			viewHolder.mainView3.setVisibility(View.VISIBLE);
			viewHolder.tv3.setText(item3.title.toUpperCase());
			if(item3.genre != null && item3.genre.size() > 0){
				if(viewHolder.tv3Genre != null){
					viewHolder.tv3Genre.setText(item3.genre.get(0).title.toUpperCase());
				}
			}
			if (type == TYPE_1) {
				ImageLoader.display(context, viewHolder.iv3, item3.thumbnail.size_320x180);
			} else {
				ImageLoader.display(context, viewHolder.iv3, item3.thumbnail.size_120x90);
			}
			
			if (viewHolder.rb3 != null) {
				float rating = Float.valueOf(item3.statistics.rating);
				viewHolder.rb3.setRating(rating);
			}
		} else {
			viewHolder.mainView3.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Binds the banner row to the pager and the category lists, or binds a grid row to its videos
	 * and tap listeners.
	 */
	@Override
	public void onBindViewHolder(SolventViewHolders viewHolder, int position) {
		
		int ViewType = getItemViewType(position);
		if (ViewType == TYPE_BANNER) {
			vpHeadline = (InfiniteViewPager) viewHolder.mainView1;
			// The pager gets the adapter made by the latest bind or setBanners, and its height
			// comes from SizeUtility's highlight size.
			vpHeadline.setAdapter(highLightAdapter);
			vpHeadline.getLayoutParams().height = SizeUtility.getinstance(context).getHighLightSize()[1];
			vpHeadline.requestLayout();
			
			vpHeadline.addOnPageChangeListener(this);

			RecyclerView rcvCategory = (RecyclerView) viewHolder.mainView2;
			// One horizontal layout manager is created on first use and kept in lmCategory for
			// later binds.
			if (lmCategory == null) {
				lmCategory = new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			}
			rcvCategory.setLayoutManager(lmCategory);
			rcvCategory.setAdapter(categoryAdapter);
			
			RecyclerView rcvSubCategory = (RecyclerView) viewHolder.mainView3;
			if (subCategoryAdapter != null) {
				rcvSubCategory.setAdapter(subCategoryAdapter);
				
				View vLayout = viewHolder.root.findViewById(R.id.ll_sub_category);
				FlowLayout2Manager lm = new FlowLayout2Manager();
				lm.setAutoMeasureEnabled(true);
				
				// more than four sub categories need two rows
				if (subCategoryAdapter.getItemCount() > 4) {
					// Util.convertDensityPixel turns 60 dp into pixels for the given resources,
					// giving the sub category area room for two rows instead of one.
					vLayout.getLayoutParams().height = Util.convertDensityPixel(60, context.getResources());
				} else {
					vLayout.getLayoutParams().height = Util.convertDensityPixel(30, context.getResources());
				}
				rcvSubCategory.setLayoutManager(lm);
				vLayout.invalidate();
			}
			// Called on every banner bind, and the listener must be set by then.
			listener.onBannerIdle();
		}
		else {
			List<VideoItem> itemList123 = itemList.get(position);
			setItem(itemList123, viewHolder, ViewType);

			// Taps are wired only when a listener exists, because onClick passes each tap to it.
			if (listener != null) {
				viewHolder.mainView1.setOnClickListener(this);
				viewHolder.mainView2.setOnClickListener(this);
				viewHolder.mainView3.setOnClickListener(this);
			}
			
			if (ViewType == TYPE_2) {
				// On a 1080 pixel wide screen each TYPE_2 tile becomes 360 pixels wide.
				int width = Util.getScreenSize(context)[0]/3;
				viewHolder.mainView1.getLayoutParams().width = width;
				viewHolder.mainView1.invalidate();
				
				viewHolder.mainView2.getLayoutParams().width = width;
				viewHolder.mainView2.invalidate();
				
				viewHolder.mainView3.getLayoutParams().width = width;
				viewHolder.mainView3.invalidate();
			}
		}
		// getBannerPager reads this tag to map a child view back to its position.
		viewHolder.root.setTag(R.id.tag_position, position);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	/**
	 * Position 1 gives TYPE_0, 2 gives TYPE_1, 3 gives TYPE_2, and 4 starts the cycle again with
	 * TYPE_0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_BANNER;
		} else {
			int index = (position - 1) % 3;
			if (index == 0) {
				return TYPE_0;
			} else if (index == 1) {
				return TYPE_1;
			} else {
				return TYPE_2;
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Grid tiles and banner pages both report here through onVideoClick; each view's tag
		// holds the VideoItem set in setItem or instantiateItem.
		listener.onVideoClick((VideoItem) v.getTag());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		
	}

	/**
	 * Only the scroll state is passed on; the scrolled and selected callbacks do nothing.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		listener.onBannerScrollStateChanged(state);
	}
}
