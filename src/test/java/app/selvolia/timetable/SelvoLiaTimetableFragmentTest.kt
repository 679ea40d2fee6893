/*
 * Checks TimetableEventAdapter with the WeekView of a committed SelvoLiaTimetableFragment. Events
 * submitted to the adapter must come back from the WeekView's month-change listener, filtered to
 * that month. The event-click listener must fill the fragment's module details panel. The adapter
 * is attached to the WeekView before events are submitted and before the listeners, which the
 * tests read with !!, are used. A helper builds one-hour test events that differ only in id,
 * month, name and instructor.
 */
package app.selvolia.timetable

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.alamkanak.weekview.WeekView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import download3.ModuleTypeKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SelvoLiaTimetableFragmentTest {

    /**
     * Each event starts at 9:00 on the 10th of the given month, and the id also forms the module
     * id "m<id>".
     */
    private fun event(id: Int, year: Int, month: Int, name: String, instructor: String? = null): TimetableEvent {
        val start = Calendar.getInstance().apply { set(year, month, 10, 9, 0) }
        // Cloned so that adding the hour leaves start unchanged.
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
        return TimetableEvent(start, end, "Maths Test", "", "", "m$id", "Test", instructor, null, id.toString(), 0, 0,
            ModuleTypeKeys.getTestTag(), "20 Questions", "40 Marks", "30 Minutes", false, false, false, false, false, name, true)
    }

    @Test
    fun theWeekShowsEachMonthsEventsAndATapOpensItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = SelvoLiaTimetableFragment.newInstance("c1", "Course")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val weekView = fragment.requireView().findViewById<WeekView>(R.id.week_view)
        val adapter = TimetableEventAdapter(fragment)
        adapter.attachTo(weekView)
        adapter.submitList(listOf(event(0, 2026, Calendar.MARCH, "Mock 1"), event(1, 2026, Calendar.APRIL, "Mock 2")))

        // Calendar.APRIL is 3, but the month passed here is 4 and must return the April event, so
        // the listener takes months counted from 1.
        val april = weekView.monthChangeListener!!.onMonthChange(2026, 4)
        // Of the March event (id 0) and the April event (id 1), only id 1 comes back.
        assertEquals(listOf(1L), april.map { it.id })
        weekView.eventClickListener!!.onEventClick(april[0], android.graphics.RectF())

        val details = fragment.requireView().findViewById<View>(R.id.module_details)
        assertEquals(View.VISIBLE, details.visibility)
        assertEquals("Mock 2", details.findViewById<TextView>(R.id.module_name_tv).text.toString())
        assertEquals("20 Questions", details.findViewById<TextView>(R.id.question_count_tv).text.toString())
        // For an event made with the test tag, the action button is expected to read Go to Test.
        assertEquals("Go to Test", details.findViewById<TextView>(R.id.go_to_class_tv).text.toString())
    }

    @Test
    fun anEventWithoutAnInstructorTappedAfterOneWithShowsNoInstructor() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = SelvoLiaTimetableFragment.newInstance("c1", "Course")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val weekView = fragment.requireView().findViewById<WeekView>(R.id.week_view)
        val adapter = TimetableEventAdapter(fragment)
        adapter.attachTo(weekView)
        adapter.submitList(listOf(event(0, 2026, Calendar.APRIL, "Mock 1", "Asha Rao"), event(1, 2026, Calendar.APRIL, "Mock 2")))

        // Sorting by id makes the click order Mock 1, which has an instructor, then Mock 2, which
        // has none.
        weekView.monthChangeListener!!.onMonthChange(2026, 4).sortedBy { it.id }
            .forEach { weekView.eventClickListener!!.onEventClick(it, android.graphics.RectF()) }

        val details = fragment.requireView().findViewById<View>(R.id.module_details)
        assertEquals("Mock 2", details.findViewById<TextView>(R.id.module_name_tv).text.toString())
        // The panel must hide the instructor line for Mock 2 rather than keep the one shown for
        // Mock 1.
        assertEquals(View.GONE, details.findViewById<View>(R.id.instructor_name_tv).visibility)
    }
}
