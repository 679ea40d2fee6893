package com.dornerio.tbapp.android.modulelist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import unnamed.UnpurchasedModuleListFragment

@RunWith(RobolectricTestRunner::class)
class ModuleListActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A section of a course the student has not bought, on its module list, each kind of module a row with its date. */
    @Test
    fun aNotPurchasedSectionListsAllItsModulesWithTheirDates() {
        val types = listOf("Live Class", "Video", "Notes", "Quiz", "Test", "Practice", "Lesson", "Assignment")
        File(folder.root, "api/v1/classes/c1/sections@sections=s1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"sections":[{"_id":"s1","name":"Algebra","modules":[""" +
                types.mapIndexed { i, type -> """{"id":"m$i","name":"$type 1","type":"$type","startTime":"2026-12-20T10:00:00Z",
                    "availableFrom":"2026-12-01T10:00:00Z"}""" }.joinToString(",") + "]}]}}")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.application = context
        val bundle = ModuleListBundle("Algebra", "c1", "s1", false, false, 499, null)
        val intent = Intent(context, ModuleListActivity::class.java)
            .putExtra("moduleListBundle", bundle)
            .putExtra("sectionBundle", SelvoLiaSectionBundle("c1", "s1"))
        val activity = Robolectric.buildActivity(ModuleListActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)
        assertTrue(page is UnpurchasedModuleListFragment)
        val list = activity.findViewById<RecyclerView>(R.id.module_list_rv)
        val end = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) < types.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(types.map { "$it 1" }, rows.map { texts(it).first() })
        assertTrue(rows.all { it.width == 1080 && it.height > 0 })
        assertEquals(listOf("20 Dec, 10:00 AM", "01 Dec, 10:00 AM"), texts(rows[0]).drop(1).take(1) + texts(rows[2]).drop(1).take(1))
    }

    /** A bought course's section, opened as the course dashboard opens it: its name beside the back button, which goes back. */
    @Test
    fun aBoughtSectionsModuleListShowsItsNameBesideTheBackButton() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.application = context
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ModuleListActivity.start(caller, ModuleListBundle("Algebra", "c1", "s1", false, true, 0, null),
            SelvoLiaSectionBundle("c1", "s1").apply { sectionName = "Linear equations" })
        val activity = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val title = activity.findViewById<TextView>(R.id.toolbar_title_tv)
        val back = activity.findViewById<View>(R.id.toolbar_navigation_iv)
        assertEquals("Linear equations", title.text.toString())
        assertTrue(back.width > 0 && title.width > 0 && title.left >= back.right)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
