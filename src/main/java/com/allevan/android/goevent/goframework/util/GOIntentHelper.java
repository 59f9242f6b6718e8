package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GOIntentHelper {

    /**
     * @return The Intent that opens that URL, in the browser or the app that handles it
     */
    public static Intent getUrlIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
