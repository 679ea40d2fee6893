/*
 * Shows a RequestCallbackFragment sheet for goal g1 and sets the goal info on the activity-scoped
 * RequestCallbackViewModel to Maths. The sheet is then dismissed and a second one is shown for g2,
 * which must name Banking. Because that view model belongs to the activity, which outlives the
 * first sheet, the Maths value is still held when the second sheet opens.
 */
package app.syrilin

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import goalinfo.GoalInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import requestcallback.RequestCallbackViewModel

@RunWith(RobolectricTestRunner::class)
class RequestCallbackFragmentTest {

    @Test
    fun aSheetOpenedForASecondGoalShowsThatGoalsName() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set after setup and before either sheet is shown.
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val looper = shadowOf(Looper.getMainLooper())
        // The first sheet, for Maths, has its goal's details loaded.
        val first = RequestCallbackFragment.newInstance("g1", "Maths")
        first.show(activity.supportFragmentManager, "first")
        looper.idle()
        ViewModelProvider(activity)[RequestCallbackViewModel::class.java].goalInfoLiveData.value = GoalInfo("Maths", null, null, "g1")
        first.dismiss()
        looper.idle()

        val second = RequestCallbackFragment.newInstance("g2", "Banking")
        second.show(activity.supportFragmentManager, "second")
        looper.idle()

        // substringBefore compares only the first word, so any text after the goal's name is
        // ignored.
        assertEquals("Banking", second.binding.goalNameTv.text.toString().substringBefore(" "))
    }
}
