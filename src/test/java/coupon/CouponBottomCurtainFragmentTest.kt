/*
 * Shows the coupon bottom curtain for the Home page with a stored name, a stored coupon for goal1,
 * a promotion title and a popup-shown count of one. It then checks the texts, the vertical order
 * of the views after a manual measure and layout, the hidden loader, and that the shown count rose
 * to two.
 */
package coupon

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.zaltetia.BaseObreDexModule
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CouponBottomCurtainFragmentTest {

    @Test
    fun theHomeCurtainShowsTheStoredCouponAndCountsOneMoreShowingOfItsGoal() {
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The application is set on BaseObreDexModule before the sheet is shown.
        BaseObreDexModule.application = RuntimeEnvironment.getApplication()
        AppPrefs.setName("Asha")
        // Records one earlier showing for goal1. The curtain is expected to raise this to 2.
        AppPrefs.setSuperCouponPopupShownData(listOf(SharedPrefSuperCouponPopupShownData("goal1", 1)))
        // A percent coupon worth 20 is expected to read FLAT 20% OFF. Its expiry lies far in the
        // future.
        CouponStore.saveCoupon("goal1", Gson().fromJson(
            """{"code":"SAVE20","discountType":"percent","discountValue":20,"goalId":"goal1","expiresOn":"2099-01-01T00:00:00Z"}""",
            Coupon::class.java
        ))
        // The bottomCurtain title stored for goal1 is the text tvTitle must show.
        ComponentStateHelper.setPromotionState("goal1", mapOf("bottomCurtain" to mapOf("title" to "Last day")))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CouponBottomCurtainFragment.newInstance("Home")
        sheet.show(activity.supportFragmentManager, "coupon")
        // Drains the main looper so the show transaction commits and the sheet's views are bound.
        shadowOf(Looper.getMainLooper()).idle()

        // The greeting is built from the stored name.
        assertEquals("Hi Asha! \uD83D\uDC4B", sheet.binding.tvHi.text.toString())
        assertEquals("Last day", sheet.binding.tvTitle.text.toString())
        assertEquals("FLAT 20% OFF", sheet.binding.tvDesc.text.toString())
        // Greeting, title, offer and the call to action one under another, the loader gone.
        val b = sheet.binding
        // An exact width of 1080 with an unspecified height lets the content take its natural
        // height. layout then sets the top and bottom values the assertion compares; without it
        // they all stay zero.
        b.root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
        b.root.layout(0, 0, 1080, b.root.measuredHeight)
        org.junit.Assert.assertTrue(b.tvHi.bottom <= b.tvTitle.top && b.tvTitle.bottom <= b.tvDesc.top && b.tvDesc.bottom <= b.btnApply.top)
        assertEquals(android.view.View.GONE, b.progressBarLayout.visibility)
        // single() also fails if a second entry was added, so the count for goal1 itself must go
        // from 1 to 2.
        assertEquals(2, AppPrefs.getSuperCouponPopupShownData()!!.single().popupShownCount)
    }
}
