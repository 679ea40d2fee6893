package selvolia

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import org.junit.Assert.assertEquals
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
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val card = ModuleItemViewType().apply { id = "v1"; titles = "Lesson 1" }
        dao.insertConfig(VideoDownloadConfig("v1", "m", null, null, 3, card, 100, "c1", "s1", "Course", 1L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("v2", "m", null, null, 3, card, 100, "c2", "s1", "Other", 2L, null, 0L))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = DownloadedModulesFragment.newInstance("c1", false, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, list.adapter?.itemCount)
    }
}
