/*
 * Shows a copy of the titles given to setItems, each row with its title text and its 480x360
 * thumbnail loaded through ImageLoader, and reports a tap with the row's VideoItem to the
 * listener.
 */
package com.app.klikfilm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.util.ImageLoader;

import net.klikfilm.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of titles, each a poster with its title.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final List<VideoItem> items = new ArrayList<>();
    private VideoItemClickListener listener;

    /**
     * Copies into its own list so later changes to the caller's list do not reach the rows, then
     * redraws all rows.
     */
    public void setItems(List<VideoItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_movie_thematic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoItem item = items.get(position);
        holder.title.setText(item.title);
        ImageLoader.display(holder.itemView.getContext(), holder.thumbnail, item.thumbnail.size_480x360);
        // Set on every bind, so a recycled row reports the item it now shows; with no listener
        // set, the tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The row layout's thumb_1 and desc_1 views hold the poster and the title.
            thumbnail = itemView.findViewById(R.id.thumb_1);
            title = itemView.findViewById(R.id.desc_1);
        }
    }
}
