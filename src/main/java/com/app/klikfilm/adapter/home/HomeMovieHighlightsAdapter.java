/*
 * Renders home-screen highlight sections as a vertical list. Each section has a title bar, an
 * optional more button and a horizontal strip of movie cards, and the strip is rebuilt from the
 * section's content on every bind. The base classes inflate the row layout and dispatch plain row
 * clicks. On top of that, this adapter adds a more-button listener that receives a section index
 * and a card listener that receives the section id and the tapped VideoItem. The getIndex lookups
 * let callers find a section by title or id. The more button and the title-bar styling treat
 * adapter positions as one ahead of the section they show.
 */
package com.app.klikfilm.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.listener.OnHighlightItemClickListener;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.listener.OnMoreItemClickListener;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.SizeUtility;

import net.klikfilm.app.R;

public class HomeMovieHighlightsAdapter extends BaseRecyclerViewAdapter<HighlightSummary, HomeMovieHighlightsAdapter.ViewHolder> {
    OnHighlightItemClickListener onHighlightItemClickListener;
    OnMoreItemClickListener onMoreItemClickListener;

    public void setOnMoreItemClickListener(OnMoreItemClickListener l) {
        this.onMoreItemClickListener = l;
    }

    public void setOnHighlightItemClickListener(OnHighlightItemClickListener l) {
        this.onHighlightItemClickListener = l;
    }

    /**
     * Returns the index of the first section whose title equals name, case-sensitively, or -1 if
     * none does. name must not be null because equals is called on it.
     */
    public int getIndex(String name) {
        for (int i = 0 ; i < getDatas().size(); i++) {
            if (name.equals(getData(i).title)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same search, matched on section id, returning -1 when no section has that id.
     */
    public int getIndex(int id) {
        for (int i = 0 ; i < getDatas().size(); i++) {
            if (id == getData(i).id) {
                return i;
            }
        }

        return -1;
    }

    public HomeMovieHighlightsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType), onItemClickListener);
    }


    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.item_movie_3_with_title;
    }

    public class ViewHolder extends BaseItemViewHolder<HighlightSummary> {

        @BindView(butterknife.R.id.title) TextView highlightTitle;
        @BindView(R.id.hsv_movie) HorizontalScrollView horizontalScrollView;
        @BindView(R.id.ll_movie) LinearLayout llMovie;
        @BindView(R.id.ll_movie_title)
        LinearLayout llMovieTitle;
        @BindView(R.id.more_button)
        View moreButton;

        /**
         * Card dimensions from SizeUtility, read once when the holder is created and reused for
         * every card it builds.
         */
        int apxWidth;
        int apxHeight;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
            int[] size = SizeUtility.getinstance(context).getMovieSize();
            apxWidth = size[0];
            apxHeight = size[1];
        }

        @Override
        public void bind(HighlightSummary data) {
            highlightTitle.setText(data.title);
            // Adapter position 1 counts as the first section and gets the gradient background.
            // Every other position gets plain black, which also resets recycled holders.
            if ((getAdapterPosition() - 1) == 0) {
                //first item
                llMovieTitle.setBackgroundResource(R.drawable.bg_gradient_premiere);
            } else {
                llMovieTitle.setBackgroundColor(context.getColor(R.color.color_black));
            }

            // These three titles, compared ignoring case, hide the more button; every other title
            // shows it.
            if (data.title.equalsIgnoreCase("Trending")
                    || data.title.equalsIgnoreCase("Continue Watching")
                    || data.title.equalsIgnoreCase("Recommendation")) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(view -> {
                // Position is read at tap time. Position 0 never reports, and any other position
                // reports itself minus one, so a tap in the row at position 3 reports 2.
                if (onMoreItemClickListener != null && getAdapterPosition() != 0) {
                    onMoreItemClickListener.onItemClick(view, getAdapterPosition() - 1);
                }

            });

            // Clears the cards from an earlier bind so a recycled holder does not keep the old
            // section's movies.
            llMovie.removeAllViews();

            int i = 0;
            for (VideoItem item : data.content) {
                View movie1 = LayoutInflater.from(context).inflate(R.layout.list_item_movie, llMovie, false);

                final ImageView premierIndicator = movie1.findViewById(R.id.premier_indicator);
                final ImageView thumb1 = movie1.findViewById(R.id.thumb_1);
                final TextView desc = movie1.findViewById(R.id.desc_1);
                final View divider = movie1.findViewById(R.id.divider);

                // The indicator is only changed when access is non-empty, so an item without
                // access keeps the layout's default visibility on its newly inflated card.
                if (!TextUtils.isEmpty(item.access)) {
                    premierIndicator.setVisibility(item.access.equalsIgnoreCase("TVOD") ? View.VISIBLE : View.GONE);
                }

                // i counts cards so that only the last one hides its divider; with 4 items, cards
                // 0 to 2 show it and card 3 does not.
                divider.setVisibility(i == data.content.size() - 1 ? View.GONE : View.VISIBLE);

                // The thumbnail is centred and shrunk from the base size by 90 pixels in width and
                // 128 in height. For example, a base of 300 by 450 gives 210 by 322.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(apxWidth - (30 + 60), apxHeight - (2 * 64));
                lp.gravity = Gravity.CENTER;
                // The image load is requested at the full base size, while the view gets the
                // reduced size set on the next line.
                ImageLoader.display(itemView.getContext(), thumb1, R.color.colorPlaceHolderImage, item.thumbnail.size_380x543, apxWidth, apxHeight);
                thumb1.setLayoutParams(lp);
                // Reports the section id together with the tapped VideoItem, and the listener
                // field is read at tap time.
                thumb1.setOnClickListener(view -> {
                    if (onHighlightItemClickListener != null) {
                        onHighlightItemClickListener.onHiglightItem(view, data.id, item);
                    }
                });

                // The description gets the same width as the thumbnail so the text lines up under
                // the image.
                desc.setLayoutParams(new LinearLayout.LayoutParams(apxWidth - (30 + 60), LinearLayout.LayoutParams.WRAP_CONTENT));
                desc.setText(item.title);
                i++;
                llMovie.addView(movie1);
            }
        }
    }
}
