package select

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TestBookSelectFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aMasterclassGroupShowsTheLiveClassesHeaderAndRow() {
        write("api/v1/mclass-series/lessons@superGroupId=sg1.json", """{"success":true,"data":{"lessons":[
            {"_id":"l1","properties":{"name":"Profit and loss"}},{"_id":"l2","properties":{"name":"Simple interest"}}]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.application = app
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TestBookSelectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The select rows as the view model publishes them when the server lists masterclass groups.
        val rows = arrayListOf<Any>("Course categories", GenericModel("", mutableListOf<Any>(MCSuperGroup("sg1", "Banking"), MCSuperGroup("sg2", "SSC"))))
        page.viewModel.items = rows
        page.viewModel.mainResult.value = RequestResult.Success(rows)
        page.viewModel.updateSelectedSuperGroup(rows)
        val list = page.binding.listView
        val end = System.currentTimeMillis() + 20_000
        while (!texts(list).contains("Live classes") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(list).toString(), texts(list).contains("Live classes"))
    }

    @Test
    fun theRowsTheViewModelPublishesAreListed() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = TestBookSelectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The list observer hands the rows to the adapter and back to the view model, which must
        // not publish them again.
        fragment.viewModel.mainResult.value = RequestResult.Success(arrayListOf<Any>("Your courses", "Course categories"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, fragment.binding.listView.adapter?.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.listView.visibility)
        // The list fills the page, its two rows one under the other, each as tall as its title.
        val list = fragment.binding.listView
        assertEquals(fragment.requireView().width, list.width)
        assertTrue(list.height > list.width / 2)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertTrue(first.height in 1 until list.height / 2 && second.top >= first.bottom)
    }
}
