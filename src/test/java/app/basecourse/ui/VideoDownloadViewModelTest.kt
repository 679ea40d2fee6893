/*
 * Checks two paths through VideoDownloadViewModel. With the validity check on, a download request
 * for a demo-class module posts false to downloadLimitEvent and sets no demo prompt; with it off,
 * the same module lands in demoClassPrompt. The second test enqueues a module with no bundle, then
 * another. It polls the video download DAO until the second module's config reads isDownloaded -1,
 * which the existing comment ties to a failed licence request. The DAO comes from the database
 * singleton shared across tests, so both configs are deleted in finally.
 */
package app.basecourse.ui

import android.app.Application
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun aQueuedModuleWithNoBundleLetsTheNextQueuedDownloadStart() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The DAO is taken from the database singleton, so rows written here remain visible to
        // later tests unless deleted.
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val viewModel = VideoDownloadViewModel(app, SelvoLiaRepo2())
        try {
            viewModel.enqueueDownload(ModuleItemViewType().apply { id = "q1"; selvoLiaModuleBundle = null })
            viewModel.enqueueDownload(ModuleItemViewType().apply { id = "q2" })
            // The second one's licence is asked for; with no server that fails and its download is finished (-1).
            val deadline = System.currentTimeMillis() + 10_000
            // The DAO is read on the test thread; the sleep gives background work real time, and
            // idle runs whatever it posted to the main thread.
            while (dao.getConfig("q2")?.isDownloaded != -1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(-1, dao.getConfig("q2")?.isDownloaded)
        } finally {
            dao.deleteConfig("q1")
            dao.deleteConfig("q2")
        }
    }
}
