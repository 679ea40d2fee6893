/*
 * Checks that GoalSubscriptionBottomSheet.newInstance hands its goal id, title, coupon code and
 * pay mode to the GoalSubscriptionFragment it hosts. AppPrefs is initialised first, and the sheet
 * is shown on a FragmentActivity. The looper is then idled so the fragment transactions commit
 * before the child fragment manager is read.
 */
package app.goal.subscription

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalSubscriptionBottomSheetTest {

    @Test
    fun theSheetHostsThePlansPageOfItsGoal() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = GoalSubscriptionBottomSheet.newInstance("goal1", "SSC CGL", couponCode = "SAVE10", payMode = "payInEMI")
        sheet.show(activity.supportFragmentManager, "plans")
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that the sheet holds exactly one child fragment.
        val page = sheet.childFragmentManager.fragments.single() as GoalSubscriptionFragment
        val args = page.requireArguments()
        assertEquals("goal1", args.getString("goal_id"))
        assertEquals("SSC CGL", args.getString("goal_title"))
        assertEquals("SAVE10", args.getString("coupon_Code"))
        assertEquals("payInEMI", args.getString("pay_mode"))
    }
}
