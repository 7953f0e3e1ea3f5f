/*
 * Keeps its rows in datas and tells RecyclerView of each change with the narrowest notify call it
 * can, so only the touched rows are rebound. Subclasses give the layout for each view type and
 * create the holders, and each holder's bind receives the item at its position.
 */
package com.app.klikfilm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its data: subclasses give the row layout and the holder, and each row is
 * bound with its item.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseItemViewHolder<T>> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Only this class's add, remove and clear methods notify; getDatas hands out this same list,
     * so changes made through it need their own notify.
     */
    protected List<T> datas = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getItemResourceLayout(int viewType);

    /**
     * Inflates with attachToRoot false so that the RecyclerView adds the row itself.
     */
    protected View getView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getData(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    public void add(T item) {
        datas.add(item);
        // The new item sits at the last index, e.g. 4 for a list that grew to 5.
        notifyItemInserted(datas.size() - 1);
    }

    public void add(T item, int position) {
        datas.add(position, item);
        notifyItemInserted(position);
    }

    /** Replaces the item at the position, or adds it at the end when the position is past it. */
    public void addOrUpdate(T item, int position) {
        // Any position outside the list, such as -1 or size, falls to add and appends: with 3
        // items, position 5 puts the item at index 3.
        if (position >= 0 && position < datas.size()) {
            datas.set(position, item);
            notifyItemChanged(position);
        } else {
            add(item);
        }
    }

    public void addAll(List<T> items) {
        // Taken before addAll so the range starts at the first new row: 4 items plus 2 gives
        // notifyItemRangeInserted(4, 2).
        int start = datas.size();
        datas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(T item) {
        // indexOf matches by equals and finds only the first equal item; an item not in the list
        // leaves it as it is.
        int position = datas.indexOf(item);
        if (position > -1) {
            remove(position);
        }
    }

    public void remove(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}
