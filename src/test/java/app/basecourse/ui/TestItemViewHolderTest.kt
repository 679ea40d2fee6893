/*
 * Checks TestItemViewHolder bound to the inactive test row layout. The item's title and date
 * should appear in their views, and a click on the container should hand the item's own
 * SelvoLiaModuleBundle to onModuleClicked exactly once, with isActive false. The binding is
 * inflated through DataBindingUtil without attaching to its parent.
 */
package app.basecourse.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.basecourse.databinding.TestInactiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.TestItemViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestItemViewHolderTest {

    @Test
    fun inactiveTestRowShowsItsTitleAndATapOpensItsModule() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val binding: TestInactiveBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.purchased_course_item_test_inactive, FrameLayout(context), false)
        val clicked = mutableListOf<SelvoLiaModuleBundle>()
        // The listener records every bundle passed to onModuleClicked; the other two callbacks do
        // nothing here.
        val listener = object : CourseModuleListener {
            override fun onModuleClicked(bundle: SelvoLiaModuleBundle) {
                clicked.add(bundle)
            }
            override fun scrollToAnalytics() {}
            override fun onScheduleCtaClicked() {}
        }
        val item = TestItemViewType().apply {
            title = "Mock test 1"
            date = "12 Dec"
        }

        TestItemViewHolder(binding).bind(listener, item)
        // Data binding applies bound values on a later frame, so this forces them through before
        // the texts are read and the click is made.
        binding.executePendingBindings()
        binding.container.performClick()

        assertEquals("Mock test 1", binding.title.text.toString())
        assertEquals("12 Dec", binding.date.text.toString())
        assertEquals(1, clicked.size)
        assertSame(item.selvoLiaModuleBundle, clicked[0])
        assertFalse(clicked[0].isActive)
    }
}
