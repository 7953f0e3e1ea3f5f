/*
 * Stand-in for the support library as the older screens call it (ProGuard names: neither the
 * served support nor androidx has these members). Each member hands on to the androidx class.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {

    public abstract static class Style {
        abstract androidx.core.app.NotificationCompat.Style toAndroidx();
    }

    public static class BigTextStyle extends Style {
        private final androidx.core.app.NotificationCompat.BigTextStyle style = new androidx.core.app.NotificationCompat.BigTextStyle();

        /** bigText. */
        public BigTextStyle a(CharSequence text) {
            style.bigText(text);
            return this;
        }

        @Override
        androidx.core.app.NotificationCompat.Style toAndroidx() {
            return style;
        }
    }

    public static class Builder {
        private final androidx.core.app.NotificationCompat.Builder builder;

        public Builder(Context context) {
            builder = new androidx.core.app.NotificationCompat.Builder(context, "download_channel");
        }

        /** setSmallIcon. */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle. */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentIntent. */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setOngoing. */
        public Builder b(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /** setShowWhen. */
        public Builder a(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style.toAndroidx());
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        /** build. */
        public Notification a() {
            return builder.build();
        }
    }
}
