/*
 * Static helpers for screen metrics, dp-to-pixel conversion, checking whether a package is
 * installed, and launching share intents through a system chooser. No method keeps state, and toDp
 * simply passes its context's resources to convertDensityPixel.
 */
package com.app.klikfilm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes, unit conversions and the share intents.
 */
public class Util {

    /** Width [0] and height [1] of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** dp to pixels. */
    public static int convertDensityPixel(int dp, Resources resources) {
        // applyDimension multiplies dp by the display density and the cast truncates toward zero;
        // for example, 10 dp at density 2.75 gives 27.5, which is returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** dp to pixels. */
    public static int toDp(Context context, int dp) {
        return convertDensityPixel(dp, context.getResources());
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags of 0 ask for no extra package detail. Only whether the lookup throws matters,
            // and NameNotFoundException becomes false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares the image (its URL) with Instagram. */
    public static void shareImage(Activity activity, String image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        // With the package fixed, the chooser can only offer that one app; if it is not installed,
        // no app matches the intent.
        intent.setPackage("com.instagram.android");
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /** Shares the title and its link with any app. */
    public static void shareLink(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is the title, a newline, then the URL.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        Intent chooser = Intent.createChooser(intent, "Share");
        // Starting an activity from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws. An activity context keeps the chooser in
        // its own task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
