// Stand-in for the view properties that the kotlin-android-extensions compiler plugin generated
// for res/layout/onboarding_page.xml (the plugin can't run with this Kotlin compiler): each looks
// up its view in the fragment's view.
package kotlinx.android.synthetic.main.onboarding_page

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.allevan.android.goevent.R

val Fragment.onboarding_title: TextView
    get() = view!!.findViewById(R.id.onboarding_title)
val Fragment.onboarding_body_container: LinearLayout
    get() = view!!.findViewById(R.id.onboarding_body_container)
val Fragment.onboarding_body_text: TextView
    get() = view!!.findViewById(R.id.onboarding_body_text)
val Fragment.onboarding_positive_button: Button
    get() = view!!.findViewById(R.id.onboarding_positive_button)
val Fragment.onboarding_negative_button: Button
    get() = view!!.findViewById(R.id.onboarding_negative_button)
val Fragment.onboarding_info_button: Button
    get() = view!!.findViewById(R.id.onboarding_info_button)
val Fragment.onboarding_info_textview: TextView
    get() = view!!.findViewById(R.id.onboarding_info_textview)
