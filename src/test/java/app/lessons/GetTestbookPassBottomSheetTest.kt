/*
 * Shows the pass bottom sheet in a FragmentActivity with a bundle whose third text is blank. It
 * then taps the action button and checks the title, that the highlight view is gone and that the
 * reload callback ran once. The main looper is idled after showing and after the click so queued
 * work has run.
 */
package app.lessons

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GetTestbookPassBottomSheetTest {

    @Test
    fun theSheetShowsItsTextsHidesABlankHighlightAndItsButtonReloads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts calls of the trailing lambda given to the sheet; the single click should take it
        // from 0 to 1.
        var reloads = 0
        val sheet = GetTestbookPassBottomSheet(
            GetTestbookPassBundle("Get the pass", "All lessons open", "", "Buy now")) { reloads++ }

        sheet.show(activity.supportFragmentManager, "pass")
        ShadowLooper.idleMainLooper()
        val root = sheet.binding.root
        root.findViewById<TextView>(R.id.action_button).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("Get the pass", root.findViewById<TextView>(R.id.title_text_view).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.highlight_text_view).visibility)
        assertEquals(1, reloads)
    }
}
