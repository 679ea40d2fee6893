/*
 * Robolectric tests of DownloadedModulesFragment, hosted in a bare AppCompatActivity. The first
 * test stores two download rows in the app database, shows the fragment for course "c1" and waits
 * for its list to fill. The second destroys the host and then reports a finished download,
 * expecting the fragment-scoped download view model to stay unset. Both tests first give the
 * application to AppContextHolder and AppPrefs, and drain the paused main looper through shadowOf.
 */
package selvolia

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.basecourse.ui.VideoDownloadViewModel
import app.downloads.AppComponent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadedModulesFragmentTest {

    @Test
    fun theTabListsTheVideosOfItsCourseThatTheDeviceKeeps() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // AppDatabase.getInstance takes no context, so the two holders above are given the
        // application first.
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val card = ModuleItemViewType().apply { id = "v1"; titles = "Lesson 1" }
        // The two rows differ in id and in the value "c1" versus "c2". Only the first matches the
        // "c1" the fragment is created with, so exactly one row is expected. Both rows reuse the
        // same card.
        dao.insertConfig(VideoDownloadConfig("v1", "m", null, null, 3, card, 100, "c1", "s1", "Course", 1L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("v2", "m", null, null, 3, card, 100, "c2", "s1", "Other", 2L, null, 0L))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An AppCompat theme is set before the fragment inflates its layout.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = DownloadedModulesFragment.newInstance("c1", false, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        // Rows can reach the adapter after commitNow returns. The loop therefore sleeps real time
        // and drains the main looper until a row appears or 20 seconds pass; on timeout the
        // assertion below reports the count it saw.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun aClosedTabIsNoLongerToldHowTheDownloadsGo() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = DownloadedModulesFragment.newInstance("c1", false, false)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // This view model is fetched with the fragment as owner, so it is cleared with the
        // fragment when the activity is destroyed below.
        val downloads = ViewModelProvider(fragment)[VideoDownloadViewModel::class.java]
        // A row's details were asked for, then the tab closed.
        downloads.onDetailsRequested(ModuleItemViewType().apply { id = "v1" })
        controller.pause().stop().destroy()

        // A download finishes afterwards: the closed tab's downloads are not told.
        val request = DownloadRequest.Builder("v1", Uri.parse("https://example.com/v1.mp4")).build()
        // The tracker is called directly, as the download manager's listener would be, with a
        // completed download whose id "v1" is the row asked about above.
        AppComponent[app].downloadTracker().onDownloadChanged(AppComponent[app].downloadManager(),
            Download(request, Download.STATE_COMPLETED, 0, 0, 100, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE), null)
        assertNull(downloads.getDownloadCompleted().value)
    }
}
