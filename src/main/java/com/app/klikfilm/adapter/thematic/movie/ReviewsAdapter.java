/*
 * Shows review strings, each in an item_reviews row with a name line and a text line. bind splits
 * a quoted review that is followed by a dash and a name into those two lines. Any other string is
 * shown as HTML in the text line, with the name line hidden.
 */
package com.app.klikfilm.adapter.thematic.movie;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;

import net.klikfilm.app.R;

public class ReviewsAdapter extends BaseRecyclerViewAdapter<String, ReviewsAdapter.LiveChatViewHolder> {

    private static final String TAG = ReviewsAdapter.class.getSimpleName();

    public ReviewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // This adapter's onCreateViewHolder inflates item_reviews itself instead of calling
        // getView, so it does not use the 0 returned here.
        return 0;
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // still supplies the layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reviews, parent, false);
        return new LiveChatViewHolder(itemView, onItemClickListener);
    }

    public static class LiveChatViewHolder extends BaseItemViewHolder<String> {

        @BindView(R.id.tv_review_name)
        TextView tvName;
        @BindView(R.id.tv_review_desc)
        TextView tvDesc;

        public LiveChatViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(String item) {

            Log.i(TAG, "bind: item=" + item);

            Spanned spanned = null;

            // A quoted review followed by "-" carries the reviewer's name after the dash
            if (item.contains("\"-") || item.trim().contains("\" -")) {

                // Example: "\"Great\" - Critic" splits at the dash after the closing quote into
                // "\"Great\"" and "Critic"; hyphens inside the quote or the name stay.
                int dash = Math.max(item.lastIndexOf("\"-") + 1, item.lastIndexOf("\" -") + 2);

                tvName.setText(item.substring(dash + 1).trim());
                tvDesc.setText(item.substring(0, dash).trim());

                // Made visible again explicitly, because a reused holder may have been hidden by a
                // plain review.
                tvName.setVisibility(View.VISIBLE);
                return;
            }

            // Each ":</b>" gets a break before the bold closes, and each "-" becomes a break plus
            // a space. So "<b>Plot:</b> a-b" renders Plot:, a and b on separate lines.
            spanned = Html.fromHtml(item.replace(":</b>", ":<br></b>&nbsp;")
                    .replace("-", "<br>&nbsp;").trim());
            tvDesc.setText(spanned);
            // The name is cleared and hidden because holders are reused; otherwise a name from an
            // earlier quoted review would stay on screen.
            tvName.setText("");
            tvName.setVisibility(View.GONE);
        }
    }
}
