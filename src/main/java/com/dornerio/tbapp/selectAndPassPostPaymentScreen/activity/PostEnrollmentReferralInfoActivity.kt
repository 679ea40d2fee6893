/*
 * Hosts PostEnrollmentReferralInfoFragment, passing it the launch extras unchanged; it follows the
 * same launch-and-add pattern as PostEnrollmentInfoActivity but posts no event on destroy.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import app.ui.ext.addFragmentAnimated
import fragments.PostEnrollmentReferralInfoFragment

class PostEnrollmentReferralInfoActivity : BaseActivity() {

    companion object {
        /**
         * Carries only the title, icon, purchase flag and course id, with no state, starting time
         * or validity.
         */
        fun launch(context: Context, courseTitle: String, courseIcon: String, isSelectPurchase: Boolean, courseId: String) {
            val intent = Intent(context, PostEnrollmentReferralInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("course_title", courseTitle)
            bundle.putString("course_icon", courseIcon)
            bundle.putBoolean("is_select_purchase", isSelectPurchase)
            bundle.putString("course_id", courseId)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    private fun initFragment() {
        // With no extras the container stays empty.
        intent.extras?.let {
            PostEnrollmentReferralInfoFragment.newInstance(it)
            addFragmentAnimated(this, R.id.select_post_payment_referral_info_fragment_container
                    , PostEnrollmentReferralInfoFragment.newInstance(it), "PostEnrollmentReferralInfoFragment")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_post_enrollment_referral_info)
        // Skipped on recreation so the restored fragment is not added twice.
        if (savedInstanceState == null) {
            initFragment()
        }
    }
}
