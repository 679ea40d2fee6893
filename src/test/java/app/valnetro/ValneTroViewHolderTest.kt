/*
 * Binds ValneTro passes into a ValneTroViewHolder and reads the card back. The first test checks
 * the title and both prices, with the old one struck through. It also checks that the coupon mark
 * follows isCouponApplied, that the offer block stays hidden, and the module bind writes onto the
 * pass from its position. The second test parses an offer with Gson and checks the claimed line
 * and the icon a lightning deal hides.
 */
package app.valnetro

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.passes.TestPassOffersMetadata
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValneTroViewHolderTest {

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun passCardShowsPricesAndTagsItsBannerByPosition() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = ValneTroViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))
        val pass = ValneTro().apply {
            title = "Course Pass"
            oldFullPrice = 999
            newFullPrice = 499
            isCouponApplied = true
        }

        // The first argument is passed as null, and position 3 decides the module checked below.
        holder.bind(null, pass, 3)

        val root = holder.itemView
        assertEquals("Course Pass", text(root, R.id.title))
        assertEquals("\u20B9 999", text(root, R.id.old_price))
        assertEquals("\u20B9 499", text(root, R.id.new_price))
        // The bitwise and is non-zero only when the strike-through flag is set on the old price.
        assertTrue(root.findViewById<TextView>(R.id.old_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.coupon).visibility)
        // No offer on the pass: the offer block stays hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.offer_include).visibility)
        // bind sets module on the pass object itself, so the test reads it from pass, not from a
        // view.
        assertEquals("TopBanner", pass.module)

        // Rebinding the same pass object shows that bind overwrites module and updates the coupon
        // mark in place.
        holder.bind(null, pass.apply { isCouponApplied = false }, 8)
        assertEquals("BottomBanner", pass.module)
        assertEquals(View.GONE, root.findViewById<View>(R.id.coupon).visibility)
    }

    @Test
    fun specialOfferShowsHowManyClaimed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = ValneTroViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))
        // The offer as the server sends it.
        val offer = Gson().fromJson(
            """{"isOfferAvailable":true,"offerName":"Special Offer","offerType":"lightningDeal","numUsed":"12"}""",
            TestPassOffersMetadata::class.java
        )
        // Set after parsing to one minute past the current time, so the offer's end lies in the
        // future when bind runs.
        offer.offerEndTime = java.util.Date(System.currentTimeMillis() + 60_000)
        val pass = ValneTro().apply { title = "Course Pass"; valneTroOffersMetadata = offer }

        holder.bind(null, pass, 0)

        val root = holder.itemView
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.offer_include).visibility)
        // The expected text is the x_claimed string with its {passesClaimed} placeholder replaced
        // by numUsed, 12.
        assertEquals(activity.getString(R.string.x_claimed).replace("{passesClaimed}", "12"), text(root, R.id.claimed_text))
        // A lightning deal hides the claimed icon.
        assertEquals(View.GONE, root.findViewById<View>(R.id.claimed_icon).visibility)
    }
}
