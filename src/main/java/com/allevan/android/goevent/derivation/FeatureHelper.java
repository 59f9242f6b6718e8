/*
 * Packs an activity class, a fragment's class name and its argument Bundle into one Intent.
 * GOBlurModalOneFragmentActivity reads the same two extra keys back, so the keys must match on
 * both sides.
 */
package com.allevan.android.goevent.derivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FeatureHelper {

    public static final String EXTRA_FRAGMENT_CLASS = "com.allevan.android.goevent.gcframework.extra.FRAGMENT_CLASS"; //NON-NLS
    public static final String EXTRA_FRAGMENT_ARGUMENTS = "com.allevan.android.goevent.gcframework.extra.FRAGMENT_ARGUMENTS"; //NON-NLS

    /**
     * @return The Intent that opens the activity showing the fragment with those arguments
     */
    public static Intent createModalFragmentActivity(Context context, Class activity, Class fragment, Bundle arguments) {
        // getName gives the fully qualified class name that Fragment.instantiate later needs to
        // load the class.
        return new Intent(context, activity)
                .putExtra(EXTRA_FRAGMENT_CLASS, fragment.getName())
                .putExtra(EXTRA_FRAGMENT_ARGUMENTS, arguments);
    }
}
