/*
 * Shows a dialog with a three-column grid of stickers passed in as arguments, and hands the tapped
 * sticker to a listener before closing. onCreateDialog inflates and binds the layout, reads the
 * list, builds the adapter through initView and then attaches the tap handler. The caller must set
 * the listener through setOnStickerClickListener before a sticker is tapped. The close button and
 * a sticker tap both end with dismissAllowingStateLoss.
 */
package com.app.klikfilm.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.klikfilm.adapter.video.StickerAdapter;
import com.app.klikfilm.listener.OnStickerClickListener;
import com.app.klikfilm.models.StickerCode;
import com.app.klikfilm.widget.GridMarginDecoration;
import com.facebook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StickerDialog extends BaseDialog {

    /**
     * The canonical class name prefixes the key under which the sticker list is stored in the
     * arguments.
     */
    public static final String LIST_STICKER = StickerDialog.class.getCanonicalName() + ".liststicker";

    @BindView(net.klikfilm.app.R.id.rv_sticker)
    RecyclerView rvSticker;

    /**
     * This id comes from the imported com.facebook.R, while the other ids here use the app's R
     * through their full names.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private StickerAdapter stickerAdapter;
    private OnStickerClickListener onStickerClickListener;
    private List<StickerCode> stickerCodes;

    public static StickerDialog newInstance(ArrayList<StickerCode> stickerCodes) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(LIST_STICKER, stickerCodes);
        StickerDialog fragment = new StickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
    }

    /**
     * Requires the views to be bound and stickerCodes to be read first, which onCreateDialog does
     * before it calls this method.
     */
    private void initView() {
        stickerAdapter = new StickerAdapter(context);
        stickerAdapter.addAll(stickerCodes);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvSticker.setLayoutManager(gridLayoutManager);
        // Adds spacing from the dimen_8dp resource around each grid cell.
        rvSticker.addItemDecoration(new GridMarginDecoration(context, net.klikfilm.app.R.dimen.dimen_8dp));
        rvSticker.setAdapter(stickerAdapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(net.klikfilm.app.R.layout.dialog_sticker, null);
        ButterKnife.bind(this, view);

        // getArguments is used without a null check, so the dialog expects to be created through
        // newInstance.
        stickerCodes = getArguments().getParcelableArrayList(LIST_STICKER);
        initView();
        // The listener receives the StickerCode at the tapped position. Dismissing with state loss
        // allowed lets the dialog close even after the activity's state has been saved.
        stickerAdapter.setOnItemClickListener((view1, position) -> {
            onStickerClickListener.onStickerClick(stickerCodes.get(position));
            dismissAllowingStateLoss();
        });

        return setupDialog(view);
    }

    private Dialog setupDialog(View view) {
        // requireNonNull throws if the fragment has no activity when the dialog is built.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(16384));
        return dialog;
    }


    @OnClick(net.klikfilm.app.R.id.btn_close)
    void onClose() {
        dismissAllowingStateLoss();
    }


}
