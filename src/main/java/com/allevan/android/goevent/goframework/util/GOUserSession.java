/*
 * Lazily creates one process-wide session from the application context and holds its GODeezer
 * client for later getGCDeezer calls.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.text.TextUtils;

import com.allevan.android.goevent.goframework.audio.deezer.GODeezer;

public class GOUserSession {

    private static GOUserSession instance;
    private GODeezer mDeezer;

    private GOUserSession(Context context) {
        if (!TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {
            mDeezer = new GODeezer(context);
        }
    }

    public static GOUserSession from(Context context) {
        if (instance == null) {
            instance = new GOUserSession(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The next from() call then builds a fresh session and GODeezer.
     */
    public static void clear() {
        instance = null;
    }

    public GODeezer getGCDeezer() {
        return mDeezer;
    }
}
