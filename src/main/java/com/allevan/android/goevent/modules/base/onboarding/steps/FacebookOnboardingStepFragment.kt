/*
 * An onboarding step that offers a Facebook connection when at least one sharing-related feature
 * is eligible. The flags in sharingFlags are only set by updateSharingFlags, which only
 * hasPermission calls, so bindFragmentContent reads them as the last hasPermission call left them.
 * bindFragmentContent turns those flags into a title and bulletLines, and onViewCreated renders
 * whatever bulletLines holds at that time into bodyContainerLayout, drawing a chevron before each
 * line when there is more than one. The positive button registers this fragment as the Facebook
 * user listener, and a later connection turns on favorite sharing and advances the onboarding.
 */
package com.allevan.android.goevent.modules.base.onboarding.steps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v7.widget.AppCompatTextView
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.allevan.android.goevent.R
import com.allevan.android.goevent.goframework.facebook.GOFacebook
import com.allevan.android.goevent.goframework.manager.GOAccountManager
import com.allevan.android.goevent.goframework.manager.GOColorManager
import com.allevan.android.goevent.goframework.manager.GOConfigManager
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.manager.map.GOMapManager

class FacebookOnboardingStepFragment : OnBoardingStepFragment(), GOFacebook.FacebookUserListener {

    companion object {
        /**
         * Fixed slots in sharingFlags; slot 1 is always stored as false by updateSharingFlags.
         */
        private val favoriteSharingIndex: Int = 0
        private var disabledFeatureIndex: Int = 1
        private var friendFinderIndex: Int = 2
        private var webDeployedIndex: Int = 3
    }

    private var colorManager: GOColorManager? = null
    private var textManager: GOTextManager? = null

    //Sharing flag for each step offered
    private val sharingFlags = BooleanArray(4)
    /**
     * Lines built by bindFragmentContent and rendered by onViewCreated; entries are null when
     * textManager is still null.
     */
    private val bulletLines = ArrayList<String?>()

    override val positiveButtonText: String?
        get() {
            return textManager?.getString(108003)
        }

    override val negativeButtonText: String?
        get() {
            return textManager?.getString(108004)
        }

    override val positiveButtonImage: String?
        get() {
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both managers are created here, so the button text getters return null if they are read
        // before onCreate.
        colorManager = GOColorManager.from(context)
        textManager = GOTextManager.from(context)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clean up content first
        bodyContainerLayout.removeAllViews()
        // Dp values are converted to pixels: at density 2.0 the chevron indent is 40px and the gap
        // under each line is 20px.
        val chevronBulletWidth = (20 * resources.displayMetrics.density).toInt()
        val listLineSpacingDp = (10 * resources.displayMetrics.density).toInt()

        for (text in bulletLines) {
            val item = AppCompatTextView(context)

            val lineParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lineParams.setMargins(0, 0, 0, listLineSpacingDp)
            item.layoutParams = lineParams

            // With two or more lines, each line is start-aligned with a chevron; a single line is
            // centred with no chevron. In list mode a null or blank line gets an empty view.
            if (bulletLines.size > 1) {// Treat text as a list
                item.gravity = Gravity.START
                if (text != null && !text.isBlank()) {
                    val bulletedLine = SpannableString(text)
                    // The span covers only the first character, which exists because the text is
                    // not blank. Because it starts where the paragraph starts, the chevron is
                    // drawn once, while wrapped lines still get the indent.
                    bulletedLine.setSpan( //apply our bullet point decorator
                            ChevronMarginSpan(chevronBulletWidth), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    item.text = bulletedLine
                }
            } else {
                item.gravity = Gravity.CENTER_HORIZONTAL
                item.text = text
            }

            // With no color manager the fallback is 0, which as a color int is fully transparent.
            @ColorInt val mainColor: Int = (colorManager?.getColor("onboarding_main_color") ?: 0)
            item.setTextColor(mainColor)

            // getDimension returns pixels, and dividing by density gives the value that the
            // textSize setter applies in sp; for example, 28px at density 2.0 becomes 14.
            item.textSize = item.resources.getDimension(R.dimen.text_small) /
                    item.resources.displayMetrics.density

            bodyContainerLayout.addView(item)
        }
    }

    /**
     * Don't show if no steps have been offered to the user
     */
    override fun hasPermission(context: Context): Boolean? {
        // With at least one eligible feature, the step counts as done only if Facebook is already
        // connected; with none eligible it returns true so the step is not shown.
        return if (updateSharingFlags(context)) {
            GOFacebook.from(context).isConnected
        } else {
            true
        }
    }

    /**
     * Check if any step should be offered and so show a CTA if true
     * @return True if one or more step can be offered
     */
    private fun updateSharingFlags(context: Context): Boolean {
        // Store the eligibility of each step
        sharingFlags[favoriteSharingIndex] = GOAccountManager.from(context).isFavoriteSharingActivated
        // Because this slot is always false, the 106907 bullet line is never added.
        sharingFlags[disabledFeatureIndex] = false // Disabled
        sharingFlags[friendFinderIndex] = GOMapManager.from(context).hasMapWithFriendFinder()
        sharingFlags[webDeployedIndex] = GOConfigManager.from(context).getBoolean("web_deployed")

        // Determine whether any step can be offered
        for (i in sharingFlags.indices) {
            if (sharingFlags[i]) {
                return true
            }
        }
        return false
    }

    /**
     * Connect to facebook
     */
    override fun onPositiveButtonClicked() {
        val facebook = GOFacebook.from(context)
        facebook.registerUserListener(context, this)
        // All session callbacks are empty, so advancing depends entirely on onUserConnected via
        // the listener registered above.
        facebook.execute(onboardingListener?.getOnboardingActivity(), object: GOFacebook.FacebookSessionTask(facebook) {
            override fun sessionClosed(context: Context) {}
            override fun permissionsEnsured(context: Context) {}
            override fun permissionsDenied(context: Context) {}
            override fun sessionOpened(context: Context) {}
        })
    }

    override fun bindFragmentContent(stepFragment: OnBoardingStepFragment) {
        val titleTextView = stepFragment.titleTextView
        // Clearing first keeps repeated binding from piling up duplicate lines.
        bulletLines.clear()

        // Set content depending on shared flags
        if (!hasMultipleSharingOptions() && sharingFlags[favoriteSharingIndex]) {
            // Show simplified & personalised text
            titleTextView.text = textManager?.getString(106901)
            // For example, flags {true,false,false,false} give a count of 1 and this personalised
            // single centred line. Flags {false,false,true,false} take the generic branch with one
            // centred line, and {true,false,true,false} give two chevron bullets.
            bulletLines.add(textManager?.getString(106902))
        } else {
            // Show generic text
            titleTextView.text = textManager?.getString(106905)

            // Add bullet point for each eligible feature
            if (sharingFlags[favoriteSharingIndex]) {
                bulletLines.add(textManager?.getString(106906))
            }
            if (sharingFlags[disabledFeatureIndex]) {
                bulletLines.add(textManager?.getString(106907))
            }
            if (sharingFlags[friendFinderIndex]) {
                bulletLines.add(textManager?.getString(106908))
            }
            if (sharingFlags[webDeployedIndex]) {
                bulletLines.add(textManager?.getString(106909))
            }
        }
    }

    /**
     * @return True if 2 or more features are eligible for sharing
     */
    private fun hasMultipleSharingOptions(): Boolean {
        // Counts every true slot; more than one means the generic, bulleted text is shown.
        var numberOfEligibleSharing = 0
        for (i in sharingFlags.indices) {
            if (sharingFlags[i]) numberOfEligibleSharing++
        }
        return numberOfEligibleSharing > 1
    }

    /**
     * If the user connects to Facebook.
     */
    override fun onUserConnected(context: Context) {
        // Turns on favorite sharing before advancing, so a successful connection both enables the
        // feature and ends the step.
        GOAccountManager.from(context).enableFavoriteSharing(true, true)
        proceedToNextStep()
    }

    /**
     * If the user disconnects from Facebook.
     */
    override fun onUserDisconnected(context: Context) {
    }

    /**
     * If the user is not connected to Facebook.
     */
    override fun onUserNotConnected(context: Context) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replace leading bullets with chevron, maintain spacing of bullet
     */
    private class ChevronMarginSpan(gap: Int): LeadingMarginSpan {
        /**
         * The same indent is returned for first and later lines, so wrapped text stays aligned
         * under the first line.
         */
        private var indent: Int = gap
        override fun getLeadingMargin(first: Boolean): Int {
            return indent
        }

        override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int,
                                       baseline: Int, bottom: Int, text: CharSequence,
                                       start: Int, end: Int, first: Boolean, layout: Layout) {
            // Check if we have a span start, otherwise it is a repeated line
            if ((text as Spanned).getSpanStart(this) == start) {
                // The chevron is drawn at canvas x 0 rather than at the given x, on a baseline of
                // bottom minus descent. The paint style is saved here and restored afterwards so
                // the text drawn next keeps its own style.
                val style = p.style
                p.style = Paint.Style.FILL
                // Write the chevron character
                c.drawText("\u3009", 0f, bottom - p.descent(), p)
                p.style = style
            }
        }
    }
}
