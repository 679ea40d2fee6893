package app.talbelor

import android.os.Looper
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingViewModelTest {

    @Test
    fun theStoredMenuOfTheSameGoalIsShownWithoutAFetch() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.setGoalLandingV2Menu("""[{"id":"live_series"},{"id":"study_notes"}]""")
        AppPrefs.setGoalLandingComponentsGoalId("goal1")
        val viewModel = LandingViewModel()

        viewModel.loadPageComponents("goal1")
        shadowOf(Looper.getMainLooper()).idle()

        val result = viewModel.result.value as RequestResult.Success<*>
        assertEquals(listOf("live_series", "study_notes"), result.data)
    }
}
