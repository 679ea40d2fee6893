/*
 * Opens the practice reattempt sheet on a FragmentActivity and taps its reattempt button. It
 * expects exactly one emission on the practice view model's syncRequest, and the sheet removed.
 */
package coursedetail.pointer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.mcq.html.PracticeViewModelProvider
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PracticeReattemptDialogTest {

    @Test
    fun confirmingTheReattemptAsksThePracticeForASync() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val requests = mutableListOf<Unit?>()
        // With the resumed activity as owner, the observer is active at once, so every value set
        // later is recorded.
        PracticeViewModelProvider.obtainViewModel(activity).syncRequest.observe(activity) { requests.add(it) }

        val sheet = PracticeReattemptDialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.reattemptBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one Unit must arrive.
        assertEquals(listOf(Unit), requests)
        assertFalse(sheet.isAdded)
    }
}
