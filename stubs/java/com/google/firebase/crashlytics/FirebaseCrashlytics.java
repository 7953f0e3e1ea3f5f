/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics). The served SDK needs a
 * FirebaseApp that only a device's content provider creates, a dozen AARs and network access, for
 * the two calls the app makes: this plain stand-in collects nothing.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** The stand-in collects and sends nothing, whatever the flag. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
