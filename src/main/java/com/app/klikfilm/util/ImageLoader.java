/*
 * Wraps Glide loads into an ImageView. The overloads differ in placeholder, cross-fade, disk
 * caching and target size, and callers pick one by argument order: url before or after loadingId.
 * Only the (url, loadingId) overloads check first that the activity still exists.
 */
package com.app.klikfilm.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.app.klikfilm.SideMenuActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void display(Context context, ImageView holder, String url) {
        display(context, holder, url, null);
    }

    /**
     * With a null loadingId there is no placeholder and DiskCacheStrategy.ALL is used. Otherwise
     * the placeholder is shown with Glide's default disk strategy. Both paths turn animation off.
     */
    public static void display(Context context, ImageView holder, String url, Integer loadingId) {
        // Returning early matters because Glide.with on a destroyed activity throws
        // IllegalArgumentException.
        if (isActivityDestroyed(context)) return;
        if (loadingId == null) {
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(loadingId)
                    .dontAnimate()
                    .into(holder);
        }
    }

    /**
     * This overload uses a 1000 ms cross-fade and caches everything to disk, adds a placeholder
     * only when loadingId is non-null, and skips the destroyed-activity check.
     */
    public static void display(Context context, ImageView holder, Integer loadingId, String url) {
        if (loadingId == null) {
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder);
        } else {
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(loadingId)
                    .into(holder);
        }
    }

    /**
     * override makes Glide decode the image to width by height pixels before placing it in the
     * view.
     */
    public static void display(Context context, ImageView holder, Integer loadingId, String url, int width, int height) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingId)
                .apply(new RequestOptions().override(width, height))
                .into(holder);
    }

    /**
     * On API 17 and above the context is cast to Activity unconditionally, so callers must pass an
     * Activity there. Below API 17, only a SideMenuActivity whose isActivityRun is false counts as
     * destroyed.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity a = (Activity) context;
            if (a.isDestroyed()) return true;
        } else {
            if (context instanceof SideMenuActivity) {
                SideMenuActivity activity = (SideMenuActivity) context;
                if (!activity.isActivityRun) return true;
            }
        }

        return false;
    }
}
