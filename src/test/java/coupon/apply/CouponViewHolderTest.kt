/*
 * Binds one coupon to a CouponViewHolder inflated into a plain FrameLayout, taps Apply, and
 * expects the code to reach couponCodeSubmitted on the CouponViewModelFactory object. It then
 * measures the row to check its texts and arrangement.
 */
package coupon.apply

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CouponViewHolderTest {

    @Test
    fun tappingApplyOnACouponInTheListSubmitsItsCode() {
        // Gives the inflated row an AppCompat theme, since no activity is involved.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val viewModel = CouponViewModelFactory()
        val holder = CouponViewHolder.create(LayoutInflater.from(context), FrameLayout(context), viewModel)
        // Positional arguments: SAVE20 is the code and Save 20% is the title the row is expected
        // to show.
        val coupon = Coupon(
            false, "android", "SAVE20", "", "percent", 20, "", "c1", "", true, false, "20% off",
            Medium(), emptyList(), "Save 20%", "public", "all", 1, "", ""
        )

        holder.bind(coupon, false)
        // Apply is clicked before the layout checks. The submitted value must equal the bound
        // coupon's code.
        holder.itemView.findViewById<android.view.View>(R.id.apply_btn).performClick()

        assertEquals("Save 20%", holder.itemView.findViewById<android.widget.TextView>(R.id.title_tv).text.toString())
        assertEquals("SAVE20", viewModel.couponCodeSubmitted.value)

        // Title over code, Apply (with its word) beside them, the row as tall as its content.
        val row = holder.itemView
        // An exact width of 1080 with an unspecified height, followed by layout, makes the view
        // bounds reflect the row's natural size.
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 1080, row.measuredHeight)
        val title = row.findViewById<android.view.View>(R.id.title_tv)
        val code = row.findViewById<android.widget.TextView>(R.id.coupon_code_tv)
        val apply = row.findViewById<android.widget.Button>(R.id.apply_btn)
        assertEquals("Apply", apply.text.toString())
        assertEquals("Code: SAVE20", code.text.toString())
        // Apply's left edge must not be left of the right edge of the title's parent, so the
        // button sits beside the text block.
        org.junit.Assert.assertTrue(title.bottom <= code.top && apply.left >= (title.parent as android.view.View).right)
        // The row's height must stay below 1080, the width it was measured at.
        org.junit.Assert.assertTrue(row.height < 1080)
    }
}
