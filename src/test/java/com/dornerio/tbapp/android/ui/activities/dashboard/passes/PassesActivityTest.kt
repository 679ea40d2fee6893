package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.TestPassNoticeViewHolder
import app.viewholders.PassesViewModel
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pass.bottomsheet.TbPassBottomSheet

@RunWith(RobolectricTestRunner::class)
class PassesActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePageListsItsRowsAndTheNoticeOpensThePassSheet() {
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PassesFragment") as PassesFragment
        val viewModel = ViewModelProvider(fragment).get(PassesViewModel::class.java)
        // The page's own request fails (no server in tests): wait for its error before posting rows.
        idleUntil { viewModel.pageDataResult.value is RequestResult.Error<*> }

        val rows = arrayListOf<Any>(
            ReferInformationItem(20, null, 1, "Asha", 0, "s1", null),
            TestPassNoticeItem(5, "Add more days"),
            PassTitleHeading(title = "Why a pass"),
            PassMustHaveClass()
        )
        viewModel.pageDataResult.value = RequestResult.Success(rows)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 4 }
        // The page may already be laid out, scrolled past its first row: lay it out from the top.
        list.scrollToPosition(0)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.bottomContainer).visibility)
        val strip = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.referral_strip_tv)
        assertEquals("Hurray! Asha referred you. You get 20% off", strip.text.toString())

        // The notice's button asks the page for more days: the pass sheet opens.
        val notice = list.findViewHolderForAdapterPosition(1) as TestPassNoticeViewHolder
        notice.itemView.findViewById<TextView>(R.id.cta_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) is TbPassBottomSheet)
    }
}
