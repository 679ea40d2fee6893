/*
 * Binds a PassHeadingViewHolder with one PassPageTitle and checks the texts it builds from it and
 * the vertical order of its lines. AppPrefs is initialised before the holder is created, and
 * inflation uses the application wrapped in an AppCompat light theme. After the bind, the root is
 * measured at an exact 1000 px width and laid out, so view edges can be compared.
 */
package app.passes.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.pageScreen.MockTests
import com.dornerio.tbapp.models.pageScreen.OnlineCourses
import com.dornerio.tbapp.models.pageScreen.TotalPypCount
import com.dornerio.tbapp.models.viewType.PassPageTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassHeadingViewHolderTest {

    @Test
    fun headingShowsTheCountsAndTheStudentsHoldingAPass() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        // The third argument to create is passed as null here.
        val holder = PassHeadingViewHolder.create(LayoutInflater.from(context), FrameLayout(context), null)

        holder.bind(
            PassPageTitle(
                "Pass", MockTests("1200", "Mock tests"), OnlineCourses(), TotalPypCount("300", "Papers"),
                ActiveGlobalPasses(5000, "students hold a pass"), "650 exams", listOf("a.png", "b.png")
            )
        )

        val root = holder.itemView
        // The mock test line is a bullet, then the count, then the label: "1200" and "Mock tests"
        // give "• 1200 Mock tests".
        assertEquals("• 1200 Mock tests", root.findViewById<android.widget.TextView>(R.id.mock_test_count).text.toString())
        // The exam text "650 exams" is shown as "• 650 Exams", with a bullet added and the word
        // after the number capitalised.
        assertEquals("• 650 Exams", root.findViewById<android.widget.TextView>(R.id.exam_counts).text.toString())
        // The number from ActiveGlobalPasses gets a "+" and then its label, so 5000 becomes "5000+
        // students hold a pass".
        assertEquals("5000+ students hold a pass", root.findViewById<android.widget.TextView>(R.id.pass_text).text.toString())
        // Two image names in the title give two children in the students group.
        assertEquals(2, root.findViewById<android.view.ViewGroup>(R.id.students).childCount)
        // The heading's lines stand one under another, then the worded Upgrade button.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1000, root.measuredHeight)
        // The ids are listed from top to bottom; zipWithNext pairs each view with the one after
        // it, so every line must end at or above the top of the next.
        val lines = listOf(R.id.active_pass_user, R.id.exam_counts, R.id.mock_test_count, R.id.pyp_count, R.id.upgrade_button)
            .map { root.findViewById<android.view.View>(it) }
        lines.zipWithNext().forEach { (above, below) -> org.junit.Assert.assertTrue(above.bottom <= below.top) }
        assertEquals("Upgrade", root.findViewById<android.widget.Button>(R.id.upgrade_button).text.toString())
    }
}
