/*
 * Drives the onboarding activity through Robolectric: which step shows first, how its buttons and
 * info link behave, and how the location step reacts to each permission answer. The starting step
 * depends on whether a Facebook access token is current, so setUp clears the token and
 * launchAtLocationStep sets one. Every click and permission answer is followed by idling the main
 * looper, so that anything it posted has run before titles are read. The never-ask-again flag
 * lives in shared preferences, which persist between launches within one test.
 */
package com.allevan.android.goevent.modules.base.onboarding;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.gcframework.drawable.AutoColorDrawableAutoPressed;
import com.allevan.android.goevent.goframework.manager.GOColorManager;
import com.allevan.android.goevent.goframework.manager.GOTextManager;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.modules.base.onboarding.steps.OnBoardingStepFragment;
import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /**
     * The only permission the location step asks for; answerPermissionRequest checks that the
     * first requested permission matches it.
     */
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Application app;
    /**
     * Kept so tests can drive the running activity's lifecycle later, for example by leaving it
     * and coming back.
     */
    private ActivityController<OnboardingActivity> controller;
    private OnboardingActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With no current token, onboarding starts at its first step, so each test begins there
        // unless it sets a token.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Public and static because other tests import it to resolve texts by id through the text
     * manager.
     */
    public static String text(int id) {
        return GOTextManager.from(RuntimeEnvironment.getApplication()).getString(id);
    }

    private void launch() {
        // setup() takes the activity to resumed and visible, so the first step's views exist by
        // the time findViewById is called.
        controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        activity = controller.get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.onboarding_title)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // performClick runs synchronously, but work posted to the main looper only runs once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connected to Facebook, so that onboarding starts at the Location step. */
    private void launchAtLocationStep() {
        AccessToken.setCurrentAccessToken(new AccessToken("token"));
        launch();
    }

    private void answerPermissionRequest(int result) {
        // Uses the latest request the activity made, so its request code and permission list are
        // passed back exactly as they were sent.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(LOCATION, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The shadow application must also hold the grant, so that any permission check made
            // afterwards agrees with the result passed in.
            shadowOf(app).grantPermissions(LOCATION);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheFirstStepInTheNamedColours() {
        launch();
        GOColorManager colors = GOColorManager.from(app);
        TextView title = activity.findViewById(R.id.onboarding_title);
        Button positive = activity.findViewById(R.id.onboarding_positive_button);
        Button negative = activity.findViewById(R.id.onboarding_negative_button);

        // Texts are compared through text() rather than fixed strings, and colours come from the
        // named colour entries.
        assertEquals(text(106905), title());
        assertEquals(colors.getColor("onboarding_main_color"), title.getCurrentTextColor());
        assertEquals(text(108003), positive.getText().toString());
        assertEquals(colors.getColor("onboarding_alt_color"), positive.getCurrentTextColor());
        assertEquals(text(108004), negative.getText().toString());
        assertEquals(text(108000), ((TextView) activity.findViewById(R.id.onboarding_info_textview)).getText().toString());
        assertEquals(text(108001), ((TextView) activity.findViewById(R.id.onboarding_info_button)).getText().toString());
    }

    @Test
    public void infoButtonOpensTheInfoLinkAndNegativeButtonMovesOn() {
        launch();
        click(R.id.onboarding_info_button);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The info button opens the URI held by the text with id 108002.
        assertEquals(Uri.parse(text(108002)), opened.getData());

        click(R.id.onboarding_negative_button);
        // The negative button skips ahead to the next step, whose title is the one the location
        // tests see first.
        assertEquals(text(106931), title());
    }

    /**
     * A step whose info link is only whitespace; it is public and static so the fragment manager
     * can create it by reflection.
     */
    public static class BlankLinkStep extends OnBoardingStepFragment {
        @Override
        public String getInfoButtonLink() {
            return " ";
        }
    }

    @Test
    public void blankInfoLinkAndButtonsAreHidden() {
        launch();
        // commitNow applies the replacement at once, so the visibility checks need no looper idle.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new BlankLinkStep()).commitNow();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.onboarding_positive_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.onboarding_negative_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.onboarding_info_textview).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.onboarding_info_button).getVisibility());
        // performClick still runs on an invisible view, so the null below shows that clicking with
        // a blank link starts no activity.
        click(R.id.onboarding_info_button);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locationGrantedMovesOn() {
        launchAtLocationStep();
        Button positive = activity.findViewById(R.id.onboarding_positive_button);
        assertEquals(text(106931), title());
        assertEquals(text(106934), ((TextView) activity.findViewById(R.id.onboarding_body_text)).getText().toString());
        assertEquals(text(108005), positive.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, here an auto-coloured icon.
        assertTrue(positive.getCompoundDrawables()[0] instanceof AutoColorDrawableAutoPressed);

        click(R.id.onboarding_positive_button);
        // Granting the permission moves straight on to the next step.
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(text(106911), title());
    }

    @Test
    public void locationRefusedForGoodMovesOnThenOpensTheSettings() {
        launchAtLocationStep();
        click(R.id.onboarding_positive_button);
        // A denial with no rationale to show counts as never ask again: the step moves on and the
        // flag is stored as true.
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals(text(106911), title());
        assertTrue(app.getSharedPreferences(GOUtils.SHARED_PREFS, 0).getBoolean(GOUtils.getLocationNeverAskAgain(), false));

        // Relaunching within the same test keeps the stored flag, so the location step now opens
        // in its second form, with a different title, body and button.
        launchAtLocationStep();
        assertEquals(text(106932), title());
        assertEquals(text(106935), ((TextView) activity.findViewById(R.id.onboarding_body_text)).getText().toString());
        assertEquals(text(108006), ((Button) activity.findViewById(R.id.onboarding_positive_button)).getText().toString());
        click(R.id.onboarding_positive_button);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        // A second denial opens this package's system details page and leaves the location step on
        // screen.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        assertEquals(text(106932), title());

        // Leaving the activity and coming back, as after the settings page, moves it on to the
        // next step.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(106911), title());
    }

    @Test
    public void locationWithRationaleAsksAgainAndMovesOn() {
        // With a rationale to show, the step opens in its second form even without the stored
        // flag, and a denial then moves on.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        launchAtLocationStep();
        assertEquals(text(106932), title());

        click(R.id.onboarding_positive_button);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals(text(106911), title());
    }

    @Test
    public void wristbandOpensItsPageAndComingBackFinishes() {
        launchAtLocationStep();
        click(R.id.onboarding_negative_button);
        assertEquals(text(106911), title());

        // On this step the positive button opens the page from text 106915 while the activity
        // stays open.
        click(R.id.onboarding_positive_button);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(text(106915)), opened.getData());
        assertTrue(!activity.isFinishing());

        // Coming back from that page finishes the onboarding activity.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());
    }
}
