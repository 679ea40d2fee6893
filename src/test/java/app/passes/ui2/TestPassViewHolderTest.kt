/*
 * Checks that TestPassViewHolder picks its button text from the flag in TestPassStartsFrom, and
 * that binding the same holder again switches it back. Each test builds a real FragmentActivity,
 * initialises AppPrefs from its application and creates the holder with that activity's fragment
 * manager. A TBPass with a monthly price of 99 is wrapped with the flag true or false and bound
 * with "passes" as the third argument. The first test also checks the price text and the row's
 * layout height.
 */
package app.passes.ui2

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestPassViewHolderTest {

    @Test
    fun aStudentWithAPassIsOfferedMoreDaysAtTheMonthlyPrice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppPrefs.init(activity.application)
        val holder = TestPassViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager)
        // Only newPricePerMonth shows up in the asserted texts; cost and oldCost are set but
        // nothing here checks them.
        val pass = TBPass().apply { _id = "p1"; title = "Pass"; newPricePerMonth = 99; cost = 499; oldCost = 999 }

        // With the flag true, the button must read add_more_days instead of the buy text.
        holder.bind(null, TestPassStartsFrom(pass, true), "passes")

        assertEquals(activity.getString(R.string.add_more_days),
            holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.payment.R.id.test_pass_click_button).text.toString())
        // The price text is the rupee sign, newPricePerMonth and a slash, then the
        // course_pass_per_month string: 99 gives "₹99/" followed by that string.
        assertEquals("₹99/" + activity.getString(R.string.course_pass_per_month),
            holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.payment.R.id.price_per_month_tv).text.toString())
        // The pass row is as tall as its card, not the list's height.
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.layoutParams.height)
    }

    @Test
    fun aRowReusedForAStudentWithoutAPassOffersThePassAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppPrefs.init(activity.application)
        val holder = TestPassViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager)
        val pass = TBPass().apply { _id = "p1"; title = "Pass"; newPricePerMonth = 99; cost = 499; oldCost = 999 }
        holder.bind(null, TestPassStartsFrom(pass, true), "passes")

        // The same holder is bound a second time, as a recycled row would be, so bind must reset
        // the button text rather than keep add_more_days from the first bind.
        holder.bind(null, TestPassStartsFrom(pass, false), "passes")

        val button = holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.payment.R.id.test_pass_click_button)
        assertEquals(activity.getString(R.string.buy_test_pass), button.text.toString())
        // The bind also stores the button text on pass.clickText, so the model and the shown
        // button must agree.
        assertEquals(button.text.toString(), pass.clickText)
    }
}
