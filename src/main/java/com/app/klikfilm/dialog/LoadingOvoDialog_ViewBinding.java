/*
 * Looks up LoadingOvoDialog's progress bar and countdown label by id and assigns them to the
 * dialog's public fields, then nulls them again in unbind. It binds fields only and attaches no
 * listeners.
 */
package com.app.klikfilm.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LoadingOvoDialog_ViewBinding implements Unbinder {
    private LoadingOvoDialog target;

    public LoadingOvoDialog_ViewBinding(LoadingOvoDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either view is missing or is not of the expected class.
        target.progressBarOvo = Utils.findRequiredViewAsType(source, R.id.progressbar_ovo, "field 'progressBarOvo'", ProgressBar.class);
        target.textCountDown = Utils.findRequiredViewAsType(source, R.id.tv_progressbar_ovo, "field 'textCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadingOvoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeat unbind finds target null and throws before touching any fields.
        this.target = null;


        target.progressBarOvo = null;
        target.textCountDown = null;
    }
}
