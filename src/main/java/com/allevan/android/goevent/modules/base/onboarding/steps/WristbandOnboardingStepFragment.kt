/*
 * Onboarding step whose positive button opens a URL taken from text id 106915 and then advances
 * the flow once the user returns. The click sets proceedOnResume, and onFragmentStart, which runs
 * from the base onStart, calls proceedToNextStep and clears the flag. The negative button keeps
 * the base behaviour of advancing at once.
 */
package com.allevan.android.goevent.modules.base.onboarding.steps

import android.content.Context

import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.util.GOIntentHelper

class WristbandOnboardingStepFragment : OnBoardingStepFragment() {
    /**
     * True only between opening the URL and the next onStart.
     */
    private var proceedOnResume: Boolean = false

    override val positiveButtonText: String?
        get() = GOTextManager.from(context).getString(108008)

    override val positiveButtonImage: String?
        get() = "onboarding_wristband_icon"

    override val negativeButtonText: String?
        get() = GOTextManager.from(context).getString(108009)

    override fun hasPermission(context: Context): Boolean? {
        return false
    }


    override fun bindFragmentContent(stepFragment: OnBoardingStepFragment) {
        stepFragment.titleTextView.text = GOTextManager.from(context).getString(106911)
        stepFragment.bodyTextView.text = GOTextManager.from(context).getString(106912)

    }

    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()
        val redirectIntent = GOIntentHelper.getUrlIntent(context, GOTextManager.from(context).getString(106915))
        // context!! throws if the fragment is detached when the button is clicked.
        context!!.startActivity(redirectIntent)

        proceedOnResume = true
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        if (this.proceedOnResume) {
            this.proceedToNextStep()
            // Clearing the flag stops later starts from advancing again.
            this.proceedOnResume = false
        }
    }


}
