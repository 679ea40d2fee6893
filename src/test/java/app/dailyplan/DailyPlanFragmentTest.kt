package app.dailyplan

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DailyPlanFragmentTest {

    @Test
    fun theLoadedDaysAreListed() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DailyPlanFragment.newInstance("c1", "Course", true, null, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val viewModel = ViewModelProviders.of(activity, DailyPlanItemViewModelFactory(activity.resources))
            .get(DailyPlanItemViewModel::class.java)
        val days = listOf(DailyPlanDayModules("01-01-2026", listOf("m1")), DailyPlanDayModules("02-01-2026", listOf("m2")))
        viewModel.dateDetailsLiveData.value =
            RequestResult.Success(DateAndDetailsModuleSelect(DateAndDetailsModuleSelect.Data(moduleDaysList = days)))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter?.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
