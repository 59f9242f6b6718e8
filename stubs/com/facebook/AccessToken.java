// Stand-in for the Facebook SDK's AccessToken (com.facebook:facebook-android-sdk, a sign-in
// service that can't be had here): only what GOFacebook calls. The current token is the signed-in
// user; LoginManager sets it when a login completes.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
