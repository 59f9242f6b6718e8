package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.allevan.android.goevent.goframework.util.GOUtils;

/**
 * The user's account choices, kept in the preferences.
 */
public class GOAccountManager {

    private final SharedPreferences preferences;

    private GOAccountManager(Context context) {
        preferences = context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public static GOAccountManager from(Context context) {
        return new GOAccountManager(context.getApplicationContext());
    }

    public boolean isFavoriteSharingActivated() {
        return preferences.getBoolean(GOUtils.getShareFavoritesKey(), false);
    }

    /**
     * @param now True to write the choice before returning, false to write it in the background
     */
    public void enableFavoriteSharing(boolean enabled, boolean now) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean(GOUtils.getShareFavoritesKey(), enabled);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
