package com.allevan.android.goevent.goframework.audio.deezer;

import android.content.Context;

/**
 * The user's Deezer session, one a process through GOUserSession.
 */
public class GODeezer {

    private final Context context;

    public GODeezer(Context context) {
        this.context = context;
    }
}
