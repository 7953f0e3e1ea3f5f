package com.app.klikfilm.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment; subclasses build their dialog from a layout with the inflater.
 */
public abstract class BaseDialog extends DialogFragment {

    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
