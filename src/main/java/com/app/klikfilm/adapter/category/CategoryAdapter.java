/*
 * Shows a list of categories as upper-cased text rows in a RecyclerView, highlights one selected
 * row and reports taps by row position. Callers fill the list with updateData and mark a row with
 * setSelected, setSelectedById or clearSelected. They also register a listener that receives the
 * row index. setSelectedById can fire that listener itself, so it also works as a programmatic
 * click. The selection is stored as a plain index, so after the list is replaced it points at
 * whatever category now sits at that index.
 */
package com.app.klikfilm.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.http.pojo.Category;

import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolders> {

    public static class CategoryViewHolders extends RecyclerView.ViewHolder {

        public TextView tvLabel;
        public View vDivider;

        public CategoryViewHolders(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            vDivider = itemView.findViewById(R.id.v_divider);
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    protected Context context;
    protected List<Category> itemList;
    /**
     * Index into itemList of the highlighted row, or -1 for none; updateData does not reset it.
     */
    private int selected = -1;
    protected OnItemClickListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.itemList = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then redraws every row.
     */
    public void updateData(List<Category> videoItems) {
        itemList.clear();
        itemList.addAll(videoItems);
        this.notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setSelectedById(int id) {
        setSelectedById(id, true);
    }

    /**
     * Searches linearly by category id and takes the first match. If no id matches, selected keeps
     * its previous value. Unlike setSelected, this does not call notifyDataSetChanged, so the
     * highlight changes only when rows are next rebound.
     */
    public void setSelectedById(int id, boolean clicked) {
        // An id of -1 clears the selection and returns before the listener can fire.
        if (id == -1) {
            selected = -1;
            return;
        }

        for (int i = 0; i < itemList.size(); i++) {
            if (id == itemList.get(i).id) {
                selected = i;
                break;
            }
        }

        // Example: with ids [5, 9, 12] and id 9, selected becomes 1, and with clicked true the
        // listener receives 1.
        if (clicked && listener != null && selected >= 0) {
            listener.onItemClick(selected);
        }
    }

    public void clearSelected() {
        selected = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public List<Category> getItems() {
        return itemList;
    }

    public Category getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public CategoryViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so the row root's layout attributes are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, null);
        return new CategoryViewHolders(v);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolders holder, final int position) {
        Category item = itemList.get(position);
        holder.tvLabel.setText(item.title.toUpperCase());

        // Both branches set a colour because a recycled holder keeps the colour from its previous
        // row.
        if (position == selected) {
            holder.tvLabel.setTextColor(context.getResources().getColor(R.color.yellow_menu));
        } else {
            holder.tvLabel.setTextColor(Color.WHITE);
        }

        // The divider is hidden only under the last row. The else branch restores it on recycled
        // holders that last showed the final row.
        if (position == itemList.size() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
