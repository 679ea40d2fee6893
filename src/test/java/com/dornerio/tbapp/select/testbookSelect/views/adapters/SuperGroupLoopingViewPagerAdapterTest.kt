/*
 * Checks that tapping a looping-pager page whose banner has a blank link shows a "Banner Deeplink
 * is empty" toast and starts no activity.
 */
package com.dornerio.tbapp.select.testbookSelect.views.adapters

import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.supergroup.bannerDetails.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SuperGroupLoopingViewPagerAdapterTest {

    @Test
    fun aBannerWithABlankLinkSaysSoInsteadOfOpeningAnything() {
        // AppContextHolder is initialised with the Robolectric application before the adapter is
        // built.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Apart from the image path and the last value, the banner carries only empty or blank
        // strings and nulls.
        val banner = Banner("banners/a.png", "", " ", null, null, null, null, null, null, null, null, null, "k1")
        val adapter = SuperGroupLoopingViewPagerAdapter(activity, arrayListOf(banner), true, activity.lifecycle, "")

        // instantiateItem returns the page view it adds to the container, and the click is made on
        // that view.
        val page = adapter.instantiateItem(FrameLayout(activity), 0) as android.view.View
        page.performClick()

        assertEquals("Banner Deeplink is empty", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null only if the click started no intent.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity)
    }
}
