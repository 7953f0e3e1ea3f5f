/*
 * Stand-in for Firebase Auth (com.google.firebase.auth, not served): a sign-in service, plain.
 * Its accounts are what a run feeds it with FirebaseAuth.addAccount; nothing is made up.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
