// Stand-in for the Facebook SDK's LoginResult (a sign-in service that can't be had here): what a
// completed login tells, here only the permissions that the user declined.
package com.facebook.login;

import java.util.Set;

public class LoginResult {

    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(Set<String> recentlyDeniedPermissions) {
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    public Set<String> getRecentlyDeniedPermissions() {
        return recentlyDeniedPermissions;
    }
}
