/*
 * Tests TordeRenDialogFragment, which lists a lesson's notes given as lists of ResourceUrl and
 * reports taps through the CourseVideoViewModel handed to newInstance. A tap on a note with an
 * address sets tordeRenEvent to its title and address. A note whose address is empty only shows a
 * toast. The second test recreates the host activity and expects the shown dialog to be gone
 * rather than restored.
 */
package app.torderen

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.CourseVideoViewModelFactory
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TordeRenDialogFragmentTest {

    @Test
    fun theLessonsNotesAreListedAndATapAsksTheVideoScreenToOpenThatPdf() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppPrefs.init(activity.application)
        // The view model comes from its own ViewModelStore and a factory given the activity's
        // resources. It is not tied to the activity and reaches the dialog only through
        // newInstance.
        val viewModel = ViewModelProvider(ViewModelStore(), CourseVideoViewModelFactory(activity.resources))[CourseVideoViewModel::class.java]
        // Each inner list becomes one row, so there are two rows, and the second note's address is
        // empty.
        val notes = listOf(
            listOf(ResourceUrl("en", "Notes 1", "https://example.com/n1.pdf")),
            listOf(ResourceUrl("hi", "Notes 2", ""))
        )

        val dialog = TordeRenDialogFragment.newInstance(viewModel, notes)
        dialog.show(activity.supportFragmentManager, "notes")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.torde_ren_recycler_view)
        // measure(0, 0) leaves both directions unspecified. Laying out to 1000 by 1000 px then
        // creates the row views that the holders below come from.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Notes 1", first.findViewById<TextView>(R.id.titleText).text.toString())

        // The rows ignore taps within 600 ms of the clock's start (their throttle).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        first.performClick()
        // The pair holds the note's title first and its address second.
        assertEquals(Pair("Notes 1", "https://example.com/n1.pdf"), viewModel.tordeRenEvent.value?.peekContent())

        // A note without an address only says so.
        viewModel.tordeRenEvent.value = null
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertNull(viewModel.tordeRenEvent.value)
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShownNotesDialogClosesRatherThanCrashingWhenItsScreenIsRecreated() {
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AppPrefs.init(controller.get().application)
        val viewModel = ViewModelProvider(ViewModelStore(), CourseVideoViewModelFactory(controller.get().resources))[CourseVideoViewModel::class.java]
        TordeRenDialogFragment.newInstance(viewModel, listOf(listOf(ResourceUrl("en", "Notes 1", "https://example.com/n1.pdf"))))
            .show(controller.get().supportFragmentManager, "notes")
        shadowOf(Looper.getMainLooper()).idle()

        // Rotated: the screen and its fragments are made again; the dialog, whose notes were not kept, closes.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Finding no fragment under the tag means the dialog was removed instead of being
        // restored.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("notes"))
    }
}
