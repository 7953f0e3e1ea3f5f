/*
 * Stand-in for Firebase Auth (com.google.firebase.auth, not served): a sign-in service, plain.
 * Its accounts are what a run feeds it with FirebaseAuth.addAccount; nothing is made up.
 */
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public final class FirebaseUser implements UserInfo {
    private final String providerId;
    private final String email;

    FirebaseUser(String providerId, String email) {
        this.providerId = providerId;
        this.email = email;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + providerId + ", " + email + "}";
    }
}
