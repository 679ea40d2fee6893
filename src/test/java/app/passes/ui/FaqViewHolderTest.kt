package app.passes.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.passes.models.PassFAQs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.ui.R as UiR

@RunWith(RobolectricTestRunner::class)
class FaqViewHolderTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun rows(faqs: PassFAQs): LinearLayout {
        val holder = FaqViewHolder.create(LayoutInflater.from(app), FrameLayout(app))
        holder.bind(null, faqs)
        return holder.itemView.findViewById(BaseCourseR.id.faq_list_ll)
    }

    @Test
    fun theServersQuestionsBecomeOneRowEach() {
        val list = rows(PassFAQs(listOf(FaqItem("Q1", "A1", false), null, FaqItem("Q2", "A2", false))))

        assertEquals(2, list.childCount)
        assertEquals("Q2", list.getChildAt(1).findViewById<TextView>(UiR.id.faqs_heading_tv).text.toString())
    }

    @Test
    fun withNoQuestionsFromTheServerTheAppsOwnAreShown() {
        val list = rows(PassFAQs())

        assertEquals(app.resources.getStringArray(com.dornerio.tbapp.R.array.pass_local_faq_questions).size, list.childCount)
    }
}
