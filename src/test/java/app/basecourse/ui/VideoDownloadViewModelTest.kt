package app.basecourse.ui

import android.app.Application
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoDownloadViewModelTest {

    @Test
    fun aDownloadNeedsARunningPassWhenCheckedAndADemoClassAVerifiedNumber() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppPrefs.init(app)
        val viewModel = VideoDownloadViewModel(app, SelvoLiaRepo2())
        val demo = ModuleItemViewType().apply { setDemoClass(true) }

        viewModel.setValidityCheckEnabled(true)
        viewModel.onDownloadRequested(demo)
        assertEquals(false, viewModel.downloadLimitEvent.value?.peekContent())
        assertNull(viewModel.demoClassPrompt.value)

        viewModel.setValidityCheckEnabled(false)
        viewModel.onDownloadRequested(demo)
        assertSame(demo, viewModel.demoClassPrompt.value)
    }
}
