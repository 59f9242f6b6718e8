/*
 * Reads the fragment class name and argument Bundle that FeatureHelper writes and adds that
 * fragment on first creation. It also blurs the window's background when EXTRA_BLUR_BACKGROUND is
 * true.
 */
package com.allevan.android.goevent.goframework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.allevan.android.goevent.derivation.FeatureHelper;

/**
 * Shows the one fragment that its Intent names, as FeatureHelper.createModalFragmentActivity
 * builds it, over the screen it was opened from.
 */
public class GOBlurModalOneFragmentActivity extends FragmentActivity {

    public static final String EXTRA_BLUR_BACKGROUND = "com.allevan.android.goevent.gcframework.extra.BLUR_BACKGROUND"; //NON-NLS

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blur stays off unless the Intent sets the extra to true.
        if (getIntent().getBooleanExtra(EXTRA_BLUR_BACKGROUND, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        // After a recreation the fragment manager restores the fragment itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this,
                    getIntent().getStringExtra(FeatureHelper.EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(FeatureHelper.EXTRA_FRAGMENT_ARGUMENTS));
            // android.R.id.content makes the fragment fill the activity without a layout of its
            // own.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
