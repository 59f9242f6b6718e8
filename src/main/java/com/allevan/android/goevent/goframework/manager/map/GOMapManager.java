/*
 * Answers whether any map in the bundled maps.json array has friend_finder set, parsing the asset
 * again on every call.
 */
package com.allevan.android.goevent.goframework.manager.map;

import android.content.Context;

import com.allevan.android.goevent.goframework.util.GOAssetUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's maps, as shipped in the assets file maps.json.
 */
public class GOMapManager {

    private static final String MAPS_ASSET = "maps.json"; //NON-NLS

    private final Context context;

    private GOMapManager(Context context) {
        this.context = context;
    }

    public static GOMapManager from(Context context) {
        return new GOMapManager(context.getApplicationContext());
    }

    public boolean hasMapWithFriendFinder() {
        try {
            JSONArray maps = new JSONArray(GOAssetUtils.read(context, MAPS_ASSET));
            for (int i = 0; i < maps.length(); i++) {
                // optBoolean gives false when the key is missing, so maps without it never count.
                if (maps.getJSONObject(i).optBoolean("friend_finder")) { //NON-NLS
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            // Malformed JSON becomes an unchecked IllegalStateException, as a missing asset
            // already does inside GOAssetUtils.read.
            throw new IllegalStateException(e);
        }
    }
}
