/*
 * Walks a fixed list of onboarding step fragments, shows the next one whose hasPermission check is
 * not true, and finishes the activity once the list runs out. proceedToNextStep, which the
 * activity also offers through OnboardingListener, resumes from the index of the last shown step.
 * Permission answers are forwarded to PermissionHelper, so a request made while a step shows
 * reaches its listener.
 */
package com.allevan.android.goevent.modules.base.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.allevan.android.goevent.goframework.util.PermissionHelper
import com.allevan.android.goevent.modules.base.onboarding.steps.FacebookOnboardingStepFragment
import com.allevan.android.goevent.modules.base.onboarding.steps.LocationOnBoardingStepFragment
import com.allevan.android.goevent.modules.base.onboarding.steps.OnBoardingStepFragment
import com.allevan.android.goevent.modules.base.onboarding.steps.WristbandOnboardingStepFragment

/**
 * Shows the onboarding steps one after the other, skipping those already satisfied, and closes
 * after the last one.
 */
class OnboardingActivity : FragmentActivity(), OnboardingListener {

    private val steps: List<OnBoardingStepFragment> = listOf(
            FacebookOnboardingStepFragment(),
            LocationOnBoardingStepFragment(),
            WristbandOnboardingStepFragment())
    /**
     * Starts at -1 so that the first pre-increment looks at index 0.
     */
    private var currentStep = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proceedToNextStep()
    }

    override fun proceedToNextStep() {
        // Satisfied steps are skipped in the same pass: if step 0 is satisfied and step 1 is not,
        // one call shows step 1.
        while (++currentStep < steps.size) {
            val step = steps[currentStep]
            // Asked before the step shows: a step fills its content from this check.
            if (step.hasPermission(this) != true) {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, step).commit()
                return
            }
        }
        finish()
    }

    override fun getOnboardingActivity(): Activity = this

    override fun getOnboardingContext(): Context = this

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper keeps the pending listener in a static field, so without this call the
        // step's request never gets its answer.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
