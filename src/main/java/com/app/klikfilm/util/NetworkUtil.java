/*
 * Reports whether the device has an active network. It uses NetworkInfo before API 28 and
 * NetworkCapabilities from API 28 on, and in both branches having no active network gives false.
 */
package com.app.klikfilm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {
    public static boolean isConnected(Context context) {
        // The initial true is always overwritten by one of the branches below.
        boolean isConnected = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                // Any of these five types counts as connected even when info.isConnected() is
                // false. Only other types depend on isConnected().
                isConnected = info.getType() == ConnectivityManager.TYPE_WIFI
                        || info.getType() == ConnectivityManager.TYPE_MOBILE
                        || info.getType() == ConnectivityManager.TYPE_VPN
                        || info.getType() == ConnectivityManager.TYPE_ETHERNET
                        || info.getType() == ConnectivityManager.TYPE_WIMAX
                        || info.isConnected();
            } else {
                isConnected = false;
            }
        } else {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(nw);
                // Only the transport type is checked, not any capability. A null capabilities
                // object, or a network whose only transport is not listed here, such as Bluetooth,
                // gives false.
                isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN));
            } else {
                isConnected = false;
            }
        }
        return isConnected;
    }
}
