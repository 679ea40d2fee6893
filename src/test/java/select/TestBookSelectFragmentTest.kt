package select

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestBookSelectFragmentTest {

    @Test
    fun theRowsTheViewModelPublishesAreListed() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TestBookSelectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The list observer hands the rows to the adapter and back to the view model, which must
        // not publish them again.
        fragment.viewModel.mainResult.value = RequestResult.Success(arrayListOf<Any>("Your courses", "Course categories"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, fragment.binding.listView.adapter?.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.listView.visibility)
    }
}
