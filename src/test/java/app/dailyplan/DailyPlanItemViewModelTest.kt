/*
 * Checks that clicking a module that has both a click tag and reschedule text publishes the text
 * to rescheduleInfo and leaves clickTagLiveData unset. The screen then shows the notice and does
 * not open the module.
 */
package app.dailyplan

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DailyPlanItemViewModelTest {

    @Test
    fun aRescheduledModuleShowsItsNoticeInsteadOfOpening() {
        // The holder is initialised before the view model is created.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = DailyPlanItemViewModelFactory(RuntimeEnvironment.getApplication().resources)
            .create(DailyPlanItemViewModel::class.java)
        val module = SelvoLiaModuleBundle()
        module.clickTag = "video"
        module.rescheduleInfo = "Moved to 5 PM"

        viewModel.onModuleClicked(module)

        assertEquals("Moved to 5 PM", viewModel.rescheduleInfo.value)
        assertNull(viewModel.clickTagLiveData.value)
    }
}
