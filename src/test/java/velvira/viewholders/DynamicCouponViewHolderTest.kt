/*
 * Inflates a coupon row that holds a RecyclerView and binds two coupons to it, only one of them
 * applied. The test then measures and lays out the list so that its child rows exist. It checks
 * each row's coupon code and its action label, read in list order.
 */
package velvira.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.Medium
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.repo.repositories.CouponRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicCouponViewHolderTest {

    /**
     * Positional placeholders fill the Coupon constructor; only the code, which is used twice and
     * in the "$code off" text, and isApplied differ between coupons.
     */
    private fun coupon(code: String, applied: Boolean) = Coupon(
        false, "", code, "", "flat", 100, "", code, "", true, false, "", Medium(), emptyList(),
        "$code off", "", "", 1, "", "", isApplied = applied
    )

    @Test
    fun eachCouponShowsItsCodeAndTheAppliedOneOffersRemoval() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = DynamicCouponViewHolder.create(LayoutInflater.from(context), FrameLayout(context))

        // bindCoupons takes the coupon list, a course id, and two view models that the test builds
        // directly.
        holder.bindCoupons(
            DynamicCouponList(listOf(coupon("SAVE10", false), coupon("SAVE20", true))),
            "course1", CouponViewModel(CouponRepository()), CouponSelectionViewModel()
        )
        val list = holder.itemView.findViewById<RecyclerView>(R.id.rv_coupons)
        // A RecyclerView creates child views only after measure and layout, and the fixed 2000 by
        // 400 size gives room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 400)

        // The children are read by index, which here matches the order of the bound list.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("SAVE10", "SAVE20"), rows.map { it.findViewById<TextView>(R.id.coupon_code_tv).text.toString() })
        // The unapplied coupon offers "Apply" and the applied one offers "Remove".
        assertEquals(listOf("Apply", "Remove"), rows.map { it.findViewById<TextView>(R.id.apply_tv).text.toString() })
    }
}
