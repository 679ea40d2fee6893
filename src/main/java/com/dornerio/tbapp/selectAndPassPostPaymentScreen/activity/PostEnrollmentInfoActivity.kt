/*
 * Hosts PostEnrollmentInfoFragment after a purchase. launch packs the course details into intent
 * extras, and the whole extras bundle is handed to the fragment. onCreate adds the fragment only
 * on a fresh start, so after recreation the restored fragment is reused. onDestroy posts a sticky
 * PostEnrollmentEvent so that other screens can react to the flow ending.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import events.PostEnrollmentEvent
import app.ui.ext.addFragmentAnimated
import fragments.PostEnrollmentInfoFragment

class PostEnrollmentInfoActivity : BaseActivity() {

    companion object {
        /**
         * passValidity defaults to an empty string and both flags default to false, so callers
         * outside skill courses can omit them.
         */
        fun launch(
            context: Context,
            courseId: String, courseTitle: String,
            courseStartingTime: String, state: Int, courseIcon: String,
            isSelectPurchase: Boolean,
            passValidity: String = "",
            isSkillCourse : Boolean = false,
            isCoachNotAvailable : Boolean = false
        ) {
            val intent = Intent(context, PostEnrollmentInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_title", courseTitle)
            bundle.putString("course_starting_time", courseStartingTime)
            bundle.putString("course_icon", courseIcon)
            bundle.putBoolean("is_select_purchase", isSelectPurchase)
            bundle.putInt("state", state)
            bundle.putString("pass_validity", passValidity)
            bundle.putBoolean("is_skill_course",isSkillCourse)
            bundle.putBoolean("is_coach_not_available",isCoachNotAvailable)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    private fun initFragment() {
        // Without extras no fragment is added, and only the bare layout is shown.
        intent.extras?.let {
            PostEnrollmentInfoFragment.newInstance(it)
            addFragmentAnimated(
                this,
                R.id.select_post_payment_fragment_container,
                PostEnrollmentInfoFragment.newInstance(it),
                "PostEnrollmentInfoFragment"
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_enrollment_info)
        // A restored instance already has its fragment back, so adding another would stack a
        // duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sticky, so subscribers that register later still receive it; it is posted on every
        // destroy, including configuration changes.
        de.greenrobot.event.EventBus.getDefault().postSticky(PostEnrollmentEvent())
    }
}
