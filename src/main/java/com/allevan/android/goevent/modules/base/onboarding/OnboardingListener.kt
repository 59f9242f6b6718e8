package com.allevan.android.goevent.modules.base.onboarding

import android.app.Activity
import android.content.Context

/**
 * The contract between the onboarding steps and the activity that hosts them.
 */
interface OnboardingListener {
    fun proceedToNextStep()

    fun getOnboardingActivity(): Activity

    fun getOnboardingContext(): Context
}
