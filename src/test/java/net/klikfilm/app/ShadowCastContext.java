/*
 * Robolectric shadow that turns CastContext into a cast context finding no device.
 * getSharedInstance lazily creates one shared context per sandbox until reset, or throws a wrapped
 * DynamiteModule.LoadingException when a test sets moduleMissing. The context reports no devices,
 * ignores listeners, returns an empty route selector and creates one SessionManager, which
 * ShadowSessionManager keeps sessionless. The @Resetter clears both static fields between tests.
 */
package net.klikfilm.app;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's stand-in for the cast module of Google Play services, which a device has and this
 * host has not: a cast context that finds no cast device.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;
    /** Set by a test: the cast module fails to load, as on a device without it. */
    public static boolean moduleMissing;
    private SessionManager sessionManager;

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        if (moduleMissing) {
            try {
                // The exception's first declared constructor is called reflectively with every
                // argument null except the first, which must accept the message string.
                java.lang.reflect.Constructor<?> loading = com.google.android.gms.dynamite.DynamiteModule.LoadingException.class
                        .getDeclaredConstructors()[0];
                loading.setAccessible(true);
                Object[] args = new Object[loading.getParameterCount()];
                args[0] = "no cast module";
                // Wrapping keeps LoadingException as the cause, so callers see the failure a
                // missing module produces.
                throw new RuntimeException((Throwable) loading.newInstance(args));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (instance == null) {
            // Shadow.newInstanceOf builds the object without running CastContext's real
            // constructor.
            instance = Shadow.newInstanceOf(CastContext.class);
        }
        return instance;
    }

    @Implementation
    protected int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
    }

    @Implementation
    protected androidx.mediarouter.media.MediaRouteSelector getMergedSelector() {
        return androidx.mediarouter.media.MediaRouteSelector.EMPTY;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        if (sessionManager == null) {
            // Created once per context, so repeated calls share the same manager and its shadow.
            sessionManager = Shadow.newInstanceOf(SessionManager.class);
        }
        return sessionManager;
    }

    @Implementation
    protected boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }

    @Resetter
    public static void reset() {
        instance = null;
        moduleMissing = false;
    }
}
