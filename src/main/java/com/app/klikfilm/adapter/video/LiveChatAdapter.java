/*
 * Shows a live chat in a RecyclerView with two row kinds, plain text messages and sticker
 * messages. getItemViewType picks the kind from each Chat's type, onCreateViewHolder inflates the
 * matching layout through getItemResourceLayout and builds the matching holder, and
 * onBindViewHolder hands the Chat to that holder's bind. The two add helpers append through the
 * base adapter and then scroll the given list to its last row, so the newest message stays in
 * view.
 */
package com.app.klikfilm.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.Chat;
import com.app.klikfilm.util.ImageLoader;

import java.util.List;

import net.klikfilm.app.R;

public class LiveChatAdapter extends BaseRecyclerViewAdapter<Chat, BaseItemViewHolder<Chat>> {

    // constant
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_STICKER = 1;

    public LiveChatAdapter(Context context) {
        super(context);
    }

    public void addAll(List<Chat> current, RecyclerView recy){
        super.addAll(current);
        // getDatas().size() - 1 is the last index after the append; with 5 chats now held it
        // scrolls to position 4.
        recy.scrollToPosition(getDatas().size() - 1);
    }

    public void add(Chat current, RecyclerView recy){
        super.add(current);
        recy.scrollToPosition(getDatas().size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only a non-null type exactly equal to "sticker" gives VIEW_TYPE_STICKER; a null type or
        // any other value, including "Sticker", falls back to the text row.
        return datas.get(position).getType() != null && datas.get(position).getType().equals("sticker") ? VIEW_TYPE_STICKER : VIEW_TYPE_TEXT;
    }

    @Override
    public BaseItemViewHolder<Chat> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_STICKER) {
            View twofaView = LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
            return new LiveChatStickerViewHolder(twofaView, onItemClickListener);
        } else {
            View chatView = LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
            return new LiveChatViewHolder(chatView, onItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder<Chat> holder, int position) {
        // Both holder kinds share the bind(Chat) signature, so no view-type check is needed here.
        holder.bind(datas.get(position));
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Must stay in step with getItemViewType and onCreateViewHolder: the sticker layout has to
        // hold iv_sticker and the text layout tv_text, since each holder's view binding requires
        // those ids.
        if (viewType == VIEW_TYPE_STICKER) {
            return R.layout.item_sticker_chat;
        } else {
            return R.layout.item_new_chat;
        }
    }

    public static class LiveChatViewHolder extends BaseItemViewHolder<Chat> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_text)
        TextView tvText;

        public LiveChatViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Chat model) {
            tvName.setText(model.getUsername());
            tvTime.setText(model.getDatetime());
            tvText.setText(model.getText());
        }

    }

    public static class LiveChatStickerViewHolder extends BaseItemViewHolder<Chat> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_sticker)
        ImageView ivSticker;

        public LiveChatStickerViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Chat model) {
            tvName.setText(model.getUsername());
            tvTime.setText(model.getDatetime());
            // For sticker messages the text field is what ImageLoader is given to display as the
            // sticker image, not text shown to the user.
            ImageLoader.display(itemView.getContext(), ivSticker, model.getText());
        }

    }

}
