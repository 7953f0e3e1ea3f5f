/*
 * Stand-in for Firebase Auth (com.google.firebase.auth, not served): a sign-in service, plain.
 * Its accounts are what a run feeds it with FirebaseAuth.addAccount; nothing is made up.
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** provider id + " " + token (empty for federated sign-in) -> e-mail. */
    private static final Map<String, String> ACCOUNTS = new ConcurrentHashMap<>();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Feeds the sign-in service: the account behind a provider's token (null for federated sign-in). */
    public static void addAccount(String providerId, String token, String email) {
        ACCOUNTS.put(providerId + " " + (token == null ? "" : token), email);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.getProvider(), credential.getToken());
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        return signIn(provider.getProviderId(), null);
    }

    private Task<AuthResult> signIn(String providerId, String token) {
        String email = ACCOUNTS.get(providerId + " " + (token == null ? "" : token));
        if (email == null) {
            return Tasks.forException(new IllegalArgumentException("no " + providerId + " account for this sign-in"));
        }
        FirebaseUser user = new FirebaseUser(providerId, email);
        currentUser = user;
        // an account fed with an empty e-mail has a profile without one
        Map<String, Object> profile = email.isEmpty() ? Collections.emptyMap() : Collections.singletonMap("email", email);
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return () -> profile;
            }
        });
    }
}
