/*
 * Checks that the chapter filter sheet, shown, dismissed and shown again on one activity, still
 * renders the chapters pushed into the activity's NorraRioViewModel, as a checkbox reading title
 * and count.
 */
package norrario.ui

import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.saved.viewmodel.NorraRioViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NorraRioFilterFragmentTest {

    @Test
    fun theSheetShownAgainListsTheLoadedChapters() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The assertion at the end relies on the sheet reading chaptersState from this same
        // activity-scoped instance.
        val viewModel = ViewModelProvider(activity)[NorraRioViewModel::class.java]
        val sheet = NorraRioFilterFragment.newInstance("s1")
        // Idles the main looper at least once, then keeps going while chapters are still Loading,
        // for at most 20 seconds.
        val settle = {
            val end = System.currentTimeMillis() + 20_000
            do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            while (viewModel.chaptersState.value is RequestResult.Loading<*> && System.currentTimeMillis() < end)
        }
        sheet.show(activity.supportFragmentManager, "filter")
        settle()
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The second showing is the case under test; the first only loads and closes.
        sheet.show(activity.supportFragmentManager, "filter")
        settle()

        val chapter = SavedQuestionChapters().apply { id = "c1"; title = "Algebra"; count = "3" }
        // Setting the state by hand replaces whatever the sheet's own load left there.
        viewModel.chaptersState.value = RequestResult.Success(mutableListOf<Any>(chapter))
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring with unspecified specs and laying out at 1000 by 2000 makes the list create
        // its rows; a row that is not laid out has no view holder, and the lookup returns null.
        val list = sheet.binding.filtersRv.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals("Algebra (3)", (list.findViewHolderForAdapterPosition(0)?.itemView as CheckBox?)?.text?.toString())
    }
}
