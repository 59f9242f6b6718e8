/*
 * An onboarding step that asks for fine location permission. onCreateView gets a PermissionHelper
 * for the onboarding activity, a text manager and the stored "never ask again" flag, and from
 * these decides whether to use the explanation wording, which bindFragmentContent and
 * positiveButtonText then choose by. The positive button requests the permission: a grant advances
 * the step. A refusal either records the flag and advances, or, when the flag was already stored,
 * opens the app's system settings and marks settingsWasOpened so that onFragmentStart advances
 * when the user comes back.
 */
package com.allevan.android.goevent.modules.base.onboarding.steps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.util.GOUtils
import com.allevan.android.goevent.goframework.util.PermissionHelper

class LocationOnBoardingStepFragment : OnBoardingStepFragment() {

    private var textManager: GOTextManager? = null
    private var onboardingContext: Context? = null
    /**
     * True when the stored flag is set or the helper asks for more explanation; false when there
     * is no helper.
     */
    private var shouldExplainLocation: Boolean = false
    /**
     * A snapshot taken in onCreateView; a flag written during a later refusal does not change it
     * until the view is created again.
     */
    private var hasCheckNeverAskForLocationAgain: Boolean = false
    private var settingsWasOpened: Boolean = false
    private var permissionHelper: PermissionHelper? = null

    override val positiveButtonText: String?
        get() {
            if (!shouldExplainLocation) {
                return textManager?.getString(108005)
            } else {
                return textManager?.getString(108006)
            }
        }

    override val positiveButtonImage: String?
        get() {
            return "onboarding_location_icon"
        }

    override val negativeButtonText: String?
        get() {
            return textManager?.getString(108007)
        }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = onboardingListener?.getOnboardingActivity()

        // Without an activity no helper exists, and every permissionHelper?. call, including the
        // button's request, does nothing.
        if (activity != null) permissionHelper = PermissionHelper.with(activity)

        onboardingContext = onboardingListener?.getOnboardingContext()
        textManager = GOTextManager.from(onboardingContext)

        val preferences = onboardingContext?.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE)
        // For example, a stored flag of true gives true without asking the helper; a stored false
        // with a null helper gives false.
        shouldExplainLocation = if (onboardingContext != null &&
                preferences != null && preferences.getBoolean(GOUtils.getLocationNeverAskAgain(), false)) true else permissionHelper?.shouldShowMoreExplanations(Manifest.permission.ACCESS_FINE_LOCATION) ?: false
        hasCheckNeverAskForLocationAgain = onboardingContext?.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE)?.getBoolean(GOUtils.getLocationNeverAskAgain(), false) ?: false

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun hasPermission(context: Context): Boolean? {
        // The context must be an Activity, or the cast throws ClassCastException.
        return PermissionHelper.with(context as Activity).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun bindFragmentContent(stepFragment: OnBoardingStepFragment) {
        if (!shouldExplainLocation) {
            val titleTextView = stepFragment.titleTextView
            titleTextView.text = textManager?.getString(106931)

            val bodyTextView = stepFragment.bodyTextView
            bodyTextView.text = textManager?.getString(106934)
        } else {
            val titleTextView = stepFragment.titleTextView
            titleTextView.text = textManager?.getString(106932)

            val bodyTextView = stepFragment.bodyTextView
            bodyTextView.text = textManager?.getString(106935)
        }
    }

    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()

        permissionHelper?.checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                object : PermissionHelper.RequestPermissionListener {
                    override fun onRequestPermissionsGranted(requestCode: Int, permissions: Array<String>, grantedResults: IntArray) {
                        proceedToNextStep()
                    }

                    override fun onRequestPermissionsRefused(requestCode: Int, permissions: Array<String>, refusedResults: IntArray) {
                        if (!hasCheckNeverAskForLocationAgain) {
                            // The flag is stored only when the helper reports that no further
                            // explanation is needed after this refusal.
                            if (permissionHelper?.shouldShowMoreExplanations(Manifest.permission.ACCESS_FINE_LOCATION) == false) {
                                onboardingContext
                                        ?.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE)
                                        ?.edit()
                                        ?.putBoolean(GOUtils.getLocationNeverAskAgain(), true)
                                        ?.apply()
                            }
                            // On a refusal with no stored flag, the step advances whether or not
                            // the flag was just written.
                            proceedToNextStep()
                        } else {
                            // The flag was already stored, so the user is sent to this app's
                            // details page in system settings instead of being asked again.
                            val settingsIntent = Intent()
                            settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            settingsIntent.data = Uri.fromParts("package", onboardingContext?.packageName, null)
                            onboardingContext?.startActivity(settingsIntent)

                            // Read by onFragmentStart, which advances the step once the user
                            // returns from settings.
                            settingsWasOpened = true
                        }
                    }

                    override fun moreExplanationsNeeded(permission: String, requestCode: Int) {
                        val listener = object : PermissionHelper.SimpleRequestPermissionListener() {
                            override fun onRequestPermissions() {
                                // Any completion of this second request advances the step; the
                                // result is not checked here.
                                proceedToNextStep()
                            }
                        }

                        permissionHelper?.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, listener, false, true)
                    }
                })
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        // The flag is reset after advancing so that later starts do not advance again.
        if (settingsWasOpened) {
            proceedToNextStep()
            settingsWasOpened = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
