/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int titleId;
        private int messageId;
        private int positiveId;
        private int negativeId;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;

        public Builder(Context context) {
            this.context = context;
        }

        /** setView. */
        public Builder b(View view) {
            this.view = view;
            return this;
        }

        /** setTitle. */
        public Builder a(int titleId) {
            this.titleId = titleId;
            return this;
        }

        /** setMessage. */
        public Builder b(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /** setPositiveButton. */
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            this.positiveId = textId;
            this.positive = listener;
            return this;
        }

        /** setNegativeButton. */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            this.negativeId = textId;
            this.negative = listener;
            return this;
        }

        /** create. */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog(context);
            if (titleId != 0) {
                dialog.setTitle(titleId);
            }
            if (messageId != 0) {
                dialog.setMessage(context.getText(messageId));
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positiveId != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveId), positive);
            }
            if (negativeId != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeId), negative);
            }
            return dialog;
        }

        /** show. */
        public AlertDialog c() {
            AlertDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
