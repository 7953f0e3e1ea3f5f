/*
 * Robolectric shadow of the Cast framework's SessionManager: listener registration and removal do
 * nothing, and no current cast session is ever reported, so casting code always finds itself
 * disconnected.
 */
package net.klikfilm.app;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The session manager of the host's cast stand-in: no cast session ever starts.
 */
@Implements(SessionManager.class)
public class ShadowSessionManager {

    /**
     * The listener is dropped, so it never receives a session callback.
     */
    @Implementation
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    }

    @Implementation
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    }

    /**
     * Returning null means no connected session; callers must handle null.
     */
    @Implementation
    protected CastSession getCurrentCastSession() {
        return null;
    }
}
