/*
 * Checks how FaqViewHolder fills its FAQ list under Robolectric. The rows helper inflates a holder
 * into a bare FrameLayout parent, binds a PassFAQs and returns the LinearLayout that gets one
 * child per shown question. One test feeds server items with a null among them, then measures and
 * lays out the list at 1080 px wide to check where the rows sit. The other feeds an empty PassFAQs
 * and compares the row count with the size of the app's own question array.
 */
package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.passes.models.PassFAQs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.ui.R as UiR

@RunWith(RobolectricTestRunner::class)
class FaqViewHolderTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Binds with null as the first argument, so only the FAQ data decides what the list holds;
     * both tests read their rows through this helper.
     */
    private fun rows(faqs: PassFAQs): LinearLayout {
        val holder = FaqViewHolder.create(LayoutInflater.from(app), FrameLayout(app))
        holder.bind(null, faqs)
        return holder.itemView.findViewById(BaseCourseR.id.faq_list_ll)
    }

    @Test
    fun theServersQuestionsBecomeOneRowEach() {
        // The null entry between the two items must be dropped, so three entries give two rows,
        // and the second row carries "Q2" rather than being blank.
        val list = rows(PassFAQs(listOf(FaqItem("Q1", "A1", false), null, FaqItem("Q2", "A2", false))))

        assertEquals(2, list.childCount)
        assertEquals("Q2", list.getChildAt(1).findViewById<TextView>(UiR.id.faqs_heading_tv).text.toString())
        // Laid out as a page shows them: each question beside its arrow, the second row under the first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val heading = list.getChildAt(0).findViewById<View>(UiR.id.faqs_heading_tv)
        val arrow = list.getChildAt(0).findViewById<View>(UiR.id.faq_down_button_iv)
        // The heading must have some width and end at or before the arrow's left edge; on failure
        // the message prints both edges.
        assertTrue("${heading.right} > ${arrow.left}", heading.width > 0 && heading.right <= arrow.left)
        assertTrue(list.getChildAt(1).top >= list.getChildAt(0).bottom)
    }

    @Test
    fun withNoQuestionsFromTheServerTheAppsOwnAreShown() {
        val list = rows(PassFAQs())

        // An empty PassFAQs falls back to one row per entry of pass_local_faq_questions, so the
        // expected count follows that array's size rather than a fixed number.
        assertEquals(app.resources.getStringArray(com.dornerio.tbapp.R.array.pass_local_faq_questions).size, list.childCount)
    }
}
