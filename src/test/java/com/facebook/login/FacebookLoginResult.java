package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/**
 * Test-only: the result Facebook's login screen returns to the app for an account that granted
 * the permissions asked for (the host has no Facebook app or network).
 */
public final class FacebookLoginResult {
    private FacebookLoginResult() {
    }

    public static Intent of(String applicationId, String token, String userId) {
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                new HashSet<>(Arrays.asList("email", "public_profile")), DefaultAudience.FRIENDS, "rerequest",
                applicationId, "auth-" + userId);
        AccessToken accessToken = new AccessToken(token, applicationId, userId, Arrays.asList("email", "public_profile"),
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, accessToken));
    }
}
