/*
 * Drives OnboardingActivity under Robolectric to check the Facebook onboarding step. Each test
 * sets the favorite-sharing flag and the web_deployed configuration row, sets or clears the
 * current AccessToken, then launches a fresh activity and reads the page's title and body lines.
 * Eligibility is always written before launch so that the new activity starts from those values. A
 * click on the positive button leaves a LoginManager login pending until the test completes or
 * cancels it, and the test idles the main looper so the resulting work runs before it asserts.
 */
package com.allevan.android.goevent.modules.base.onboarding.steps;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.manager.GOAccountManager;
import com.allevan.android.goevent.goframework.manager.GOScheduleDatabase;
import com.allevan.android.goevent.modules.base.onboarding.OnboardingActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.allevan.android.goevent.modules.base.onboarding.OnboardingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacebookOnboardingStepTest {

    private Application app;
    private OnboardingActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the static current token so that a token set by an earlier test does not make the
        // step look already connected.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Stores favoriteSharing through GOAccountManager and stores webDeployed as the text "true" or
     * "false" in the AppConfiguration row keyed web_deployed; if that row is absent, the update
     * changes nothing.
     */
    private void setEligible(boolean favoriteSharing, boolean webDeployed) {
        GOAccountManager.from(app).enableFavoriteSharing(favoriteSharing, true);
        GOScheduleDatabase database = new GOScheduleDatabase(app);
        ContentValues values = new ContentValues();
        values.put("value", String.valueOf(webDeployed));
        database.getWritableDatabase().update("AppConfiguration", values, "config_key = ?", new String[]{"web_deployed"});
        database.close();
    }

    private void launch() {
        // setup() moves the activity through create, start and resume, so the first page is
        // already shown when the helpers read views.
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.onboarding_title)).getText().toString();
    }

    private List<String> bodyLines() {
        LinearLayout body = activity.findViewById(R.id.onboarding_body_container);
        List<String> lines = new ArrayList<>();
        // Every child of the body container must be a TextView, or the cast throws.
        for (int i = 0; i < body.getChildCount(); i++) {
            lines.add(((TextView) body.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void listsTheEligibleFeatures() {
        setEligible(true, false);
        launch();
        assertEquals(text(106901), title());
        assertEquals(Arrays.asList(text(106902)), bodyLines());

        // Relaunches with web_deployed also true, which gives a different title and two body lines
        // instead of one.
        setEligible(true, true);
        launch();
        assertEquals(text(106905), title());
        assertEquals(Arrays.asList(text(106906), text(106909)), bodyLines());
    }

    @Test
    public void isSkippedWithNothingEligibleOrWhenConnected() {
        setEligible(false, false);
        launch();
        assertEquals(text(106931), title());

        // Even with both features eligible, a current access token makes the step skip to the same
        // page as having nothing eligible.
        setEligible(true, true);
        AccessToken.setCurrentAccessToken(new AccessToken("token"));
        launch();
        assertEquals(text(106931), title());
    }

    @Test
    public void signingInTurnsFavoriteSharingOnAndMovesOn() {
        // Uses the eligibility the fresh application starts with, since setEligible is not called.
        launch();
        activity.findViewById(R.id.onboarding_positive_button).performClick();
        assertTrue(LoginManager.getInstance().isLoginPending());
        // Cancelling keeps the step on screen and leaves favorite sharing off.
        LoginManager.getInstance().cancelPendingLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(106905), title());
        assertFalse(GOAccountManager.from(app).isFavoriteSharingActivated());

        activity.findViewById(R.id.onboarding_positive_button).performClick();
        // Completing sets a new current token and reports success with no declined permissions,
        // which turns favorite sharing on and moves past the step.
        LoginManager.getInstance().completePendingLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GOAccountManager.from(app).isFavoriteSharingActivated());
        assertEquals(text(106931), title());
    }
}
