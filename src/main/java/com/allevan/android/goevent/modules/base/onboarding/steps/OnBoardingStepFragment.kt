/*
 * Builds one onboarding page from the onboarding_page layout and lets subclasses fill it by
 * overriding open text, image and link properties and hook methods. onViewCreated reads those
 * properties once, colours the views, hides any button or text whose content is blank, wires
 * clicks to the open handlers, and calls bindFragmentContent last. Navigation goes through the
 * hosting activity, which onAttach casts to OnboardingListener and which proceedToNextStep calls.
 */
package com.allevan.android.goevent.modules.base.onboarding.steps

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.allevan.android.goevent.R
import com.allevan.android.goevent.gcframework.drawable.AutoColorDrawableAutoPressed
import com.allevan.android.goevent.gcframework.util.GCViewUtils
import com.allevan.android.goevent.goframework.manager.GOColorManager
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.util.GOIntentHelper
import com.allevan.android.goevent.goframework.util.GOInternalUrlHelper
import com.allevan.android.goevent.modules.base.onboarding.OnboardingListener

import kotlinx.android.synthetic.main.onboarding_page.*

/**
 * Handles a single step of the onboarding process.
 */
@Suppress("DEPRECATION")
open class OnBoardingStepFragment : Fragment() {
    // These accessors read the synthetic layout views, so they only work after onCreateView has
    // inflated the layout.
    open val titleTextView: TextView
        get() = onboarding_title
    open val bodyContainerLayout: LinearLayout
        get() = onboarding_body_container
    open val bodyTextView: TextView
        get() = onboarding_body_text

    // Extend me
    open val positiveButton: Button
        get() = onboarding_positive_button
    // Extend me
    open val positiveButtonImage: String?
        get() = null
    // Extend me
    open val positiveButtonText: String?
        get() = null

    // Extend me
    open val negativeButton: Button
        get() = onboarding_negative_button
    // Extend me
    open val negativeButtonImage: String?
        get() = null
    // Extend me
    open val negativeButtonText: String?
        get() = null

    open val infoButton: Button
        get() = onboarding_info_button
    // Defaults come from GOTextManager string ids for the current context, so reading them needs
    // an attached fragment; a null or blank value hides the info button.
    open val infoButtonText: String?
        get() = GOTextManager.from(context).getString(108001)
    open val infoButtonLink: String?
        get() = GOTextManager.from(context).getString(108002)

    open val infoTextView: TextView?
        get() = onboarding_info_textview
    // A blank value hides the info text view in onViewCreated.
    open val infoText: String?
        get() = GOTextManager.from(context).getString(108000)

    // Set from the hosting activity in onAttach; while it is null, proceedToNextStep does nothing.
    open var onboardingListener: OnboardingListener? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against container.
        return inflater?.inflate(R.layout.onboarding_page, null)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colours
        val mainColor = GOColorManager.from(context).getColor("onboarding_main_color")
        onboarding_title.setTextColor(mainColor)
        onboarding_body_text.setTextColor(mainColor)

        // Positive button
        val positiveBtn = onboarding_positive_button
        // The setup reads onboarding_positive_button directly rather than the open positiveButton
        // property. The button is hidden only when both text and image are blank, and INVISIBLE
        // keeps its space. If either is present it gets a click listener, so an image with no text
        // gives an icon-only button that still calls onPositiveButtonClicked.
        if (positiveButtonText.isNullOrBlank() && positiveButtonImage.isNullOrBlank()) {
            positiveBtn.visibility = View.INVISIBLE
        } else {
            if (!positiveButtonText.isNullOrBlank()) {
                positiveBtn.text = positiveButtonText
                positiveBtn.setTextColor(GOColorManager.from(positiveBtn.context).getColor("onboarding_alt_color"))
            }

            if (!positiveButtonImage.isNullOrBlank()) {
                val drawable = AutoColorDrawableAutoPressed(positiveBtn.context, positiveButtonImage, "onboarding_alt_color")
                positiveBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            positiveBtn.setOnClickListener { this.onPositiveButtonClicked() }
        }
        // The rounded background is applied whether or not the button was hidden above.
        GCViewUtils.setBackground(onboarding_positive_button, GOColorManager.from(context).getButtonRoundedBackgroundDrawableAutoPressed("onboarding_main_color", R.dimen.onboarding_cta_button_corner_radius))

        // Negative button
        val negativeBtn = onboarding_negative_button
        // Same rules as the positive button. Because onNegativeButtonClicked advances by default,
        // a step that only supplies negative text gets a working skip button.
        if (negativeButtonText.isNullOrBlank() && negativeButtonImage.isNullOrBlank()) {
            negativeBtn.visibility = View.INVISIBLE
        } else {
            if (!negativeButtonText.isNullOrBlank()) {
                negativeBtn.text = negativeButtonText
                negativeBtn.setTextColor(GOColorManager.from(negativeBtn.context).getColor("onboarding_alt_color"))
            }

            if (!negativeButtonImage.isNullOrBlank()) {
                val drawable = AutoColorDrawableAutoPressed(negativeBtn.context, negativeButtonImage, "onboarding_alt_color")
                negativeBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            negativeBtn.setOnClickListener { this.onNegativeButtonClicked() }
        }

        GCViewUtils.setBackground(onboarding_negative_button, GOColorManager.from(context).getButtonRoundedBackgroundDrawableAutoPressed("onboarding_main_color", R.dimen.onboarding_cta_button_corner_radius))

        // Info text
        val infoTextView = onboarding_info_textview
        // The colour is set before visibility is decided, so it applies even if the view ends up
        // hidden.
        infoTextView.setTextColor(GOColorManager.from(infoTextView.context).getColor("onboarding_main_color"))

        if (!infoText.isNullOrBlank()) {
            infoTextView.text = infoText
        } else {
            infoTextView.visibility = View.INVISIBLE
        }

        // Info button
        val infoButton = onboarding_info_button
        infoButton.setTextColor(GOColorManager.from(infoButton.context).getColorStateListWithPressedColor("onboarding_main_color"))

        if (!infoButtonText.isNullOrBlank()) {
            // The underline spans the whole text, from index 0 to its length.
            val spanText = SpannableString(infoButtonText)
            spanText.setSpan(UnderlineSpan(), 0, spanText.length, 0)
            infoButton.text = spanText
        } else {
            infoButton.visibility = View.INVISIBLE
        }

        // If there's no link then don't allow them to click it
        infoButton.setOnClickListener { this.onInfoButtonClicked() }
        // A blank link hides both the info text and the info button, even when their text is
        // present, and overrides the visibility chosen above. The click listener stays set, but
        // onInfoButtonClicked checks the link again.
        if (infoButtonLink.isNullOrBlank()) {
            onboarding_info_textview.visibility = View.INVISIBLE
            onboarding_info_button.visibility = View.INVISIBLE
        }

        // Bind any dynamic fragment content provided in a child class
        bindFragmentContent(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user returns from another activity, which gives
        // subclasses a place to react to that return.
        this.onFragmentStart()
    }

    open fun onFragmentStart() {
        // Extend me!
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Casting to a nullable type succeeds when activity is null. An activity that does not
        // implement OnboardingListener throws, and the exception is rethrown with a clearer
        // message.
        try {
            onboardingListener = activity as OnboardingListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " must implement the Onboarding contract!")
        }

    }

    // Called at the end of onViewCreated, after the default setup, so changes a subclass makes to
    // the views take precedence.
    open fun bindFragmentContent(stepFragment: OnBoardingStepFragment) {
        // Extend me!
    }

    protected fun proceedToNextStep() {
        onboardingListener?.proceedToNextStep()
    }

    // The base returns false; subclasses may override it.
    open fun hasPermission(context: Context): Boolean? {
        return false
    }

    open fun onPositiveButtonClicked() {
        // Extend me!
    }

    // By default the negative button simply advances to the next step.
    open fun onNegativeButtonClicked() {
        this.proceedToNextStep()
    }

    open fun onInfoButtonClicked() {
        if (!infoButtonLink.isNullOrBlank()) {
            if (infoButtonLink?.startsWith("internal://") == true && GOInternalUrlHelper.isAvailable(context, this.infoButtonLink)) {
                activity!!.startActivity(GOInternalUrlHelper.getIntent(context, this.infoButtonLink))
            } else {
                activity!!.startActivity(GOIntentHelper.getUrlIntent(context, this.infoButtonLink))
            }
        }
    }
}
