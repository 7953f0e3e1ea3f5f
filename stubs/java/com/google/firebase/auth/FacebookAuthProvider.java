/*
 * Stand-in for Firebase Auth (com.google.firebase.auth, not served): a sign-in service, plain.
 * Its accounts are what a run feeds it with FirebaseAuth.addAccount; nothing is made up.
 */
package com.google.firebase.auth;

public final class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken) {
        };
    }
}
