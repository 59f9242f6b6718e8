package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens internal:// links in the app's own activities, as its manifest declares them.
 */
public class GOInternalUrlHelper {

    public static boolean isAvailable(Context context, String url) {
        return context.getPackageManager().resolveActivity(getIntent(context, url), 0) != null;
    }

    public static Intent getIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
    }
}
