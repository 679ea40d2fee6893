/*
 * Binds a slim banner row holding two timed banners and checks the pager, the timer on each page
 * and the message a blank deeplink gives. One banner's timer window spans the current time and the
 * other's has already closed. All times are built relative to the current clock, so the window
 * checks hold whenever the test runs.
 */
package com.dornerio.tbapp.android.carousel

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LoopingBannerViewHolderTest {

    @Test
    fun bannerRowPagesItsBannersAndShowsTheTimerOnlyInsideItsWindow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = LoopingBannerViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), activity.lifecycle)
        val now = System.currentTimeMillis()
        // Formats a moment offset in milliseconds from the test's start as RFC 3339; for example,
        // -3_600_000 is one hour before now and 3_600_000 one hour after.
        fun at(offset: Long) = DateUtils3.toRFC3339(Date(now + offset))
        val timed = AppBanner(
            key = "sale", deeplink = "", enable_timer = true, timer_text = "Ends in",
            timer_starttime = at(-3_600_000), timer_endtime = at(3_600_000)
        )
        val over = AppBanner(key = "old", enable_timer = true, timer_starttime = at(-7_200_000), timer_endtime = at(-3_600_000))
        // The list order fixes the pages: timed becomes page 0 and over becomes page 1.
        val data = AppBannerData(arrayListOf(timed, over), at(0))

        // The first argument is true, and the assertions below expect the slim pager to be the one
        // used; the click callback ignores both of its arguments.
        holder.bind(true, data) { _, _ -> }

        // The slim row uses the slim pager; the full one is hidden.
        assertEquals(View.GONE, holder.binding.viewpager.visibility)
        val pager = holder.binding.viewpagerSlim
        assertEquals(2, pager.adapter!!.count)

        // instantiateItem builds a page outside the pager's own layout pass, so that page's views
        // can be inspected directly.
        val page = pager.adapter!!.instantiateItem(FrameLayout(activity), 0) as View
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.timer_container).visibility)
        assertEquals("Ends in", page.findViewById<TextView>(R.id.timer_text_tv).text.toString())
        // A blank deeplink only tells the user.
        page.performClick()
        assertEquals("Banner Deeplink is empty", ShadowToast.getTextOfLatestToast())

        // The over banner's window closed one hour ago, so its timer container is hidden even
        // though enable_timer is true.
        val ended = pager.adapter!!.instantiateItem(FrameLayout(activity), 1) as View
        assertEquals(View.GONE, ended.findViewById<View>(R.id.timer_container).visibility)
    }
}
