package net.klikfilm.app;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * The host's part of Retrofit's platform: on a device Retrofit finds the Dalvik VM and hands each
 * call's result to the main thread; the host's JVM is not Dalvik, so this gives it the same
 * main-thread delivery.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
