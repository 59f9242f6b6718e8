// Stand-in for the Facebook SDK's LoginManager (a sign-in service that can't be had here). It
// shows no login screen and signs nobody in by itself: logInWithReadPermissions leaves the login
// pending until whoever plays the user (a test, or a try) calls completePendingLogin or
// cancelPendingLogin. Those two and isLoginPending are the stand-in's own members.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;
    private boolean loginPending;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        loginPending = true;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    /**
     * The user signs in, declining the given permissions.
     */
    public void completePendingLogin(String... declinedPermissions) {
        loginPending = false;
        AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString()));
        callback.onSuccess(new LoginResult(new HashSet<>(Arrays.asList(declinedPermissions))));
    }

    /**
     * The user closes the login without signing in.
     */
    public void cancelPendingLogin() {
        loginPending = false;
        callback.onCancel();
    }
}
