/*
 * Checks that SubjectwiseFragment reveals its resume card once the activity-scoped
 * SelvoLiaViewModel receives next-activity data. The fragment is committed into a real activity
 * first. The value is then set from JSON parsed by Gson, and the main looper is idled before the
 * card's visibility is read.
 */
package app.selvolia.adapter

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubjectwiseFragmentTest {

    @Test
    fun theResumeCardShowsOnceTheNextActivityOfACourseArrives() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val fragment = SubjectwiseFragment.newInstance("c1", "Algebra", true, true, 0, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // ViewModelProvider on the activity returns the activity's own instance, which the
        // fragment must be observing for the card to appear.
        ViewModelProvider(activity)[SelvoLiaViewModel::class.java].nextActivityData.value = Gson().fromJson(
            """{"data":{"currentActivity":{"moduleId":"m1","moduleName":"Linear equations","moduleType":"Notes","isNextModule":false}}}""",
            CurrentActivityData::class.java)
        // Lets the LiveData observer, and anything it posts, run before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.included_binding).visibility)
    }
}
