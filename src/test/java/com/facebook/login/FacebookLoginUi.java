package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

/**
 * Plays Facebook's login activity (FacebookActivity with its LoginFragment), whose types are
 * package-private here: the result intent it returns when the user logs in.
 */
public final class FacebookLoginUi {
    private FacebookLoginUi() {
    }

    /** A successful login for the request that loginIntent carries, granting the permissions it asked for. */
    public static Intent success(Intent loginIntent, String accessToken, String userId) {
        LoginClient.Request request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken(accessToken, request.getApplicationId(), userId,
                request.getPermissions(), null, AccessTokenSource.WEB_VIEW, null, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
