/*
 * Checks that PostEnrollmentReferralInfoActivity hands its course id to
 * PostEnrollmentReferralInfoFragment. It also checks that the fragment's list shows one row per
 * item once the view model's referralPageDataResult holds a success. No server is used, and the
 * result is set directly on the view model scoped to the fragment.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.referral.viewmodel.PostEnrollmentInfoFragmentViewModel
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import fragments.PostEnrollmentReferralInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostEnrollmentReferralInfoActivityTest {

    @Test
    fun thePageGetsTheLaunchExtrasAndListsTheReferralRows() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Of these launch values, only c1 is checked, as the fragment's course_id argument.
        PostEnrollmentReferralInfoActivity.launch(app, "Course", "icon", false, "c1")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PostEnrollmentReferralInfoActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager
            .findFragmentById(R.id.select_post_payment_referral_info_fragment_container) as PostEnrollmentReferralInfoFragment
        assertEquals("c1", page.requireArguments().getString("course_id"))

        val rows = listOf(PostPaymentReferralTermsAndConditions("TermsAndConditions"))
        // ViewModelProvider(page) returns the instance scoped to the fragment, so a value set here
        // reaches observers of that same instance.
        ViewModelProvider(page).get(PostEnrollmentInfoFragmentViewModel::class.java)
            .referralPageDataResult.value = RequestResult.Success(rows)
        // The looper is drained so any update posted from the observer runs before the adapter's
        // count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.post_payment_referral_rv)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
