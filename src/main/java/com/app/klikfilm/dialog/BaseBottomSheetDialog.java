/*
 * Subclasses give a layout id. onAttach keeps the context, and onCreateView inflates that layout
 * into the sheet and binds it.
 */
package com.app.klikfilm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;

/**
 * A bottom sheet whose content is the subclass's layout, bound before onViewCreated.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected Context context;

    /**
     * Returns the layout resource that onCreateView inflates.
     */
    protected abstract int setLayoutView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutView(), container, false);
        // Binding here means the subclass's bound fields are set by the time onViewCreated
        // receives this view.
        ButterKnife.bind(this, view);
        return view;
    }
}
