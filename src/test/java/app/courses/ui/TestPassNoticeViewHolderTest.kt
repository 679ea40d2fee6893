/*
 * Checks that TestPassNoticeViewHolder words its notice by the days left and routes its
 * call-to-action tap by the same count. One holder is bound twice, first with 3 days and then with
 * 0, and a listener records which callback each tap reached.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.TestPassNoticeItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestPassNoticeViewHolderTest {

    @Test
    fun aRunningPassAsksForMoreDaysAndAnEndedOneForARenewal() {
        val context = RuntimeEnvironment.getApplication()
        // attachToRoot is false, so the FrameLayout only supplies layout parameters and the
        // inflated root is not added to it.
        val binding = DataBindingUtil.inflate<TestPassNoticeItemBinding>(
            LayoutInflater.from(context), R.layout.test_pass_notice_item, FrameLayout(context), false
        )
        val holder = TestPassNoticeViewHolder(context, binding, null)
        val taps = mutableListOf<String>()
        val listener = object : TestPassNoticeListener {
            override fun onAddMoreDaysClicked(item: TestPassNoticeItem) { taps += "more days" }
            override fun onRenewPassClicked(item: TestPassNoticeItem) { taps += "renew" }
        }

        // With 3 days left the notice counts down, and a tap reaches onAddMoreDaysClicked.
        holder.bindItem(listener, TestPassNoticeItem(3, "Add more days"))
        assertEquals("Your pass expires in 3 days", binding.noticeTv.text.toString())
        binding.ctaTv.performClick()

        // With 0 days left the notice says the pass has expired, and a tap reaches
        // onRenewPassClicked, even though the same holder was bound before.
        holder.bindItem(listener, TestPassNoticeItem(0, "Renew pass"))
        assertEquals("Your pass has expired", binding.noticeTv.text.toString())
        binding.ctaTv.performClick()

        // Each tap reached exactly one callback, in order.
        assertEquals(listOf("more days", "renew"), taps)
    }
}
