/*
 * Builds a ReferralAdapter over a total-earnings header followed by two conversions. It creates
 * and binds rows through the adapter's own view-type lookup, then checks how a paid friend and a
 * signed-up friend are shown and that the remind button hands its conversion back to the listener.
 */
package app.referral.list

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.TotalEarning
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralAdapterTest {

    @Test
    fun aFriendWhoPaidShowsTheEarningAndOneWhoDidNotCanBeReminded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The stage SUCCESS with an amount stands for a paid friend, and the stage signup for a
        // friend who has not paid. The test relies on the adapter telling these apart by stage.
        val paid = Conversion().apply { name = "Asha"; stage = "SUCCESS"; paytmAmount = 50 }
        val signedUp = Conversion().apply { name = "Ravi"; stage = "signup" }
        val reminded = ArrayList<Conversion>()
        // Positions map to the list as follows: 0 is the TotalEarning header, 1 is the paid friend
        // and 2 is the signed-up friend. Only positions 1 and 2 are bound below.
        val adapter = ReferralAdapter(activity, arrayListOf(TotalEarning("₹ 50"), paid, signedUp), object : ReferralAdapter.ReferralListener {
            override fun onConversionSelected(conversion: Conversion) { reminded.add(conversion) }
        })
        val parent = FrameLayout(activity)

        // The view type comes from getItemViewType, so the cast to ReferredUserViewHolder also
        // checks that both conversion positions map to the referred-user row type.
        val paidRow = adapter.createViewHolder(parent, adapter.getItemViewType(1)) as ReferralAdapter.ReferredUserViewHolder
        adapter.bindViewHolder(paidRow, 1)
        val unpaidRow = adapter.createViewHolder(parent, adapter.getItemViewType(2)) as ReferralAdapter.ReferredUserViewHolder
        adapter.bindViewHolder(unpaidRow, 2)

        assertEquals(View.VISIBLE, paidRow.earnedText.visibility)
        assertEquals(View.GONE, paidRow.remindButton.visibility)
        assertEquals(View.VISIBLE, unpaidRow.remindButton.visibility)
        // Clicking remind must hand back exactly the bound conversion, with no other callbacks.
        unpaidRow.remindButton.performClick()
        assertEquals(listOf(signedUp), reminded)
    }
}
