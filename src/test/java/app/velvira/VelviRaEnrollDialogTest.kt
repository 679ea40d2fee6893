/*
 * Two tests drive the enrol sheet the same way: show it, idle the main looper, set a
 * RequestResult.Success on its view model's velviRaLiveData, and idle again so observers bind the
 * value. The first test checks the buy bar's price, discount and EMI button, the list's contents,
 * and the vertical order of header, list and bottom bar. The second closes one sheet, opens a new
 * one and selects a coupon through the activity-scoped CouponSelectionViewModel, expecting the
 * open sheet to show the coupon price.
 */
package app.velvira

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.coupon.viewmodel.CouponSelectionViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.network.RequestResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VelviRaEnrollDialogTest {

    @Test
    fun aLoadedCourseShowsItsPriceAndDiscountAndListsNoUnappliedPricingRow() {
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sheet's views are Material Components, which need a MaterialComponents theme to
        // inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val sheet = VelviRaEnrollDialog.newInstance(Bundle())
        sheet.show(activity.supportFragmentManager, "VelviRaEnrollDialogFragment")
        ShadowLooper.idleMainLooper()

        val course = Gson().fromJson(
            """{"data":{"product":{"_id":"c1","titles":"Maths","cost":750,"oldCost":1000,"availTill":"2027-01-01T00:00:00"}}}""",
            CourseResponse::class.java
        )
        // The list gets two items: a pricing row whose first argument is false, and one short
        // description line.
        val items = arrayListOf<Any>(PricingDetailsData(false, 1000, 750), ShortDescriptionItem("All of algebra"))
        sheet.velviRaViewModel.velviRaLiveData.value =
            RequestResult.Success(VelviRaResponse(course, null, null, null, items, false, null, "Valid for a year"))
        ShadowLooper.idleMainLooper()

        val buyBar = sheet.binding.buyCourseInclude
        assertEquals("\u20B9750", buyBar.offerPriceTv.text.toString())
        // The discount comes from the course JSON: (1000 − 750) / 1000 = 25%.
        assertEquals("25% OFF", buyBar.buyCourseInfoHatInclude.percentOfTv.text.toString())
        assertEquals(View.GONE, buyBar.emiButton.visibility)
        // The pricing row no coupon has applied is left out of the list.
        assertEquals(1, sheet.binding.courseDetailsRV.adapter!!.itemCount)
        // The header, the course's details and the buy bar stand one under another, the offer's
        // discount above the price.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val list = sheet.binding.courseDetailsRV
        assertTrue(list.width > 0 && top(list) >= top(sheet.binding.velviRaHeaderTV) + sheet.binding.velviRaHeaderTV.height)
        assertTrue(top(sheet.binding.bottomBar) >= top(list) + list.height)
        assertTrue(top(buyBar.offerPriceTv) >= top(buyBar.buyCourseInfoHatInclude.percentOfTv) + buyBar.buyCourseInfoHatInclude.percentOfTv.height)
    }

    @Test
    fun aCouponCheckedAfterTheSheetWasClosedAndOpenedAgainShowsItsPriceOnTheOpenSheet() {
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val course = Gson().fromJson(
            """{"data":{"product":{"_id":"c1","titles":"Maths","cost":750,"oldCost":1000,"availTill":"2027-01-01T00:00:00"}}}""",
            CourseResponse::class.java
        )
        // Each call shows a fresh sheet and feeds it the same loaded course with an empty item
        // list, idling after the show and again after the value is set.
        val open = {
            VelviRaEnrollDialog.newInstance(Bundle()).also {
                it.show(activity.supportFragmentManager, "VelviRaEnrollDialogFragment")
                ShadowLooper.idleMainLooper()
                it.velviRaViewModel.velviRaLiveData.value =
                    RequestResult.Success(VelviRaResponse(course, null, null, null, arrayListOf(), false, null, "Valid for a year"))
                ShadowLooper.idleMainLooper()
            }
        }
        // The first sheet is dismissed and the looper idled before the second opens, so only the
        // second sheet is showing when the coupon arrives.
        open().dismiss()
        ShadowLooper.idleMainLooper()
        val sheet = open()

        // The coupon dialog's check of a code that the course takes at 500.
        val coupon = Gson().fromJson(
            """{"data":{"products":[{"_id":"c1","cost":500}],"coupon":{"couponDesc":"","code":"SAVE"}}}""",
            CouponCodeResponse::class.java
        )
        // The coupon view model comes from the activity, so it is the instance shared by anything
        // scoped to that activity. Its product list sets course c1's cost to 500.
        ViewModelProvider(activity)[CouponSelectionViewModel::class.java].selectCourseCoupon("c1", coupon)
        ShadowLooper.idleMainLooper()

        assertEquals("\u20B9500", sheet.binding.buyCourseInclude.offerPriceTv.text.toString())
    }
}
