/*
 * Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): the served 0.9.6.0 needs
 * support-library artifacts that are not served. A dialog with a title, a text and an optional
 * indeterminate progress bar.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final TextView content;

    MaterialDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        if (builder.progress) {
            layout.addView(new ProgressBar(builder.context));
        }
        content = new TextView(builder.context);
        content.setPadding(pad, 0, 0, 0);
        content.setText(builder.content);
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setTitle(builder.title);
        setCancelable(builder.cancelable);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
    }

    public CharSequence getContent() {
        return content.getText();
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        boolean progress;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Both arguments are ignored, so this stub always shows a spinning indeterminate bar. In
         * material-dialogs, progress(false, max) gives a determinate bar that runs up to max.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
