/*
 * Lists offline downloads. Each row shows a thumbnail, a title, and either a progress label or a
 * play icon, depending on the download status. Row inflation and ordinary item clicks come from
 * BaseRecyclerViewAdapter and BaseItemViewHolder. This class adds the row layout, the binding
 * logic, and a separate RemoveListListener that receives the OfflineData whose remove button was
 * tapped.
 */
package com.app.klikfilm.adapter.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.OfflineData;
import com.app.klikfilm.util.ImageLoader;

import net.klikfilm.app.R;

public class MovieDownloadListAdapter extends BaseRecyclerViewAdapter<OfflineData, MovieDownloadListAdapter.ViewHolder> {

    /**
     * onRemove calls this without a null check, so it has to be set before any remove button is
     * tapped.
     */
    private RemoveListListener listener;

    public MovieDownloadListAdapter(Context context) {
        super(context);
    }

    public void setListener(RemoveListListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.item_movie_download;
    }

    public interface RemoveListListener {
        void onRemoved(OfflineData data);
    }

    public class ViewHolder extends BaseItemViewHolder<OfflineData> {
        @BindView(R.id.detail_action_play)
        ImageView ivActionPlay;

        @BindView(R.id.movie_thumbnail)
        ImageView thumbnail;

        @BindView(R.id.movie_title)
        TextView title;

        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(OfflineData data) {
            ImageLoader.display(context, thumbnail, data.getSize_480x360());
            title.setText(data.getTitle());
            // Status 0 shows a percentage, status 1 shows the label without a number, and any
            // other status hides the label and shows the play icon instead.
            if (data.getStatus() == 0) {
                // Example: status 0 with progress 42 shows "Downloading 42%".
                tvProgress.setText("Downloading " + data.getProgress() + "%");
                tvProgress.setVisibility(View.VISIBLE);
                ivActionPlay.setVisibility(View.GONE);
            } else if (data.getStatus() == 1) {
                tvProgress.setText("Downloading");
                tvProgress.setVisibility(View.VISIBLE);
                ivActionPlay.setVisibility(View.GONE);
            } else {
                tvProgress.setVisibility(View.GONE);
                ivActionPlay.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Looks up the data by the holder's current adapter position, so the item reported is the
         * one the row shows at tap time.
         */
        @OnClick(R.id.btn_remove)
        void onRemove() {
            listener.onRemoved(getData(getAdapterPosition()));
        }
    }
}
