/*
 * Checks that tapping terms_tv in PostPaymentReferralAdapter's terms-and-conditions row opens a
 * ReferralTermsSheet. The sheet opens on the fragment manager that was passed to the adapter. The
 * test inflates and binds the row by hand, moves the clock past the click throttle, clicks the
 * link, and then looks for the sheet among the manager's fragments.
 */
package postpayment.adapters

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.payment.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import paymentui.ReferralTermsSheet
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PostPaymentReferralAdapterTest {

    @Test
    fun theTermsRowOpensTheReferralTerms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppPrefs.init(activity.application)
        // The adapter is given the activity's supportFragmentManager, which is where the assertion
        // later looks for the sheet.
        val adapter = PostPaymentReferralAdapter(activity.supportFragmentManager)
        adapter.submitList(listOf<Any>(PostPaymentReferralTermsAndConditions("TermsAndConditions")))
        ShadowLooper.idleMainLooper()
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)

        // the link's click is throttled against the clock, which starts near zero here
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        holder.itemView.findViewById<TextView>(R.id.terms_tv).performClick()
        // Showing the sheet is committed on the main looper, so the looper is idled before the
        // fragments are read.
        ShadowLooper.idleMainLooper()

        // Any ReferralTermsSheet among the fragments passes. Neither its arguments nor the number
        // of sheets is checked.
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is ReferralTermsSheet })
    }
}
