/*
 * Shows the report-question dialog in a visible AppCompatActivity and checks that the reason rows
 * stack full-width. After the rows' click debounce, clicking a reason must reveal the details box
 * and the send icon below the list.
 */
package report.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportQuestionDialogFragmentTest {

    @Test
    fun theReasonsStandOneUnderAnotherAndAChosenOneOpensTheDetailsBoxUnderThem() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // visible() attaches the window so the views are laid out with real sizes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // As a course practice question's report icon opens it.
        val dialog = ReportQuestionDialogFragment.newInstance("q1", "practice-1", "course-practice", "en")
        dialog.show(activity.supportFragmentManager, "ReportQuestionDialogFragment")
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(list.childCount >= 2)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertTrue(first.findViewById<TextView>(R.id.option_text).text.isNotEmpty())
        // The first row is non-empty but under half the dialog's height, the second starts at or
        // below its bottom, and the first spans the list's width.
        assertTrue(first.height in 1 until root.height / 2 && second.top >= first.bottom && first.width == list.width)

        // Past the rows' click debounce (5 s from the clock's start).
        looper.idleFor(Duration.ofSeconds(6))
        first.performClick()
        // Advancing one more second runs the work posted by the click.
        looper.idleFor(Duration.ofSeconds(1))
        val details = root.findViewById<View>(R.id.details_input)
        assertEquals(View.VISIBLE, details.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.send_iv).visibility)
        val at = IntArray(2).also { list.getLocationInWindow(it) }[1]
        val detailsAt = IntArray(2).also { details.getLocationInWindow(it) }[1]
        // Window y positions are compared because the list and the details box may have different
        // parents.
        assertTrue(detailsAt >= at + list.height && details.width > 0)
    }
}
