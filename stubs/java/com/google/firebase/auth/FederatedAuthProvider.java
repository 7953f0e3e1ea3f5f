/*
 * Stand-in for Firebase Auth (com.google.firebase.auth, not served): a sign-in service, plain.
 * Its accounts are what a run feeds it with FirebaseAuth.addAccount; nothing is made up.
 */
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}
