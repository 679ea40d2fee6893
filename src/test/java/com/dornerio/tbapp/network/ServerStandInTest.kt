package com.dornerio.tbapp.network

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import com.dornerio.tbapp.repo.repositories.PassRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class ServerStandInTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        Online.mark()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLauncherListsTheExamCategoriesOfTheDataFolder() {
        write(
            "api/v1/target-super-groups.json",
            """{"success":true,"data":{"superGroup":[{"_id":"sg1","properties":{"title":"SSC Exams"}},
               {"_id":"sg2","properties":{"title":"Banking Exams"}}]}}"""
        )
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.all_exams_rv)
        idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }

        assertEquals(listOf("SSC Exams", "Banking Exams"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.exam_category_title_tv).text.toString() })
    }

    @Test
    fun theCoursesTabShowsTheCategoriesOfTheDataFolder() {
        write(
            "api/v2/target-super-groups/categories.json",
            """{"success":true,"data":[{"tsgId":"t2","tsgTitle":"Banking Exams","order":2},
               {"tsgId":"t1","tsgTitle":"SSC Exams","order":1}]}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount == 3 }

        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("All courses", "SSC Exams", "Banking Exams"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aNotePostedByTheProgramAnswersTheNextReadOfItsPath() {
        val note = PostNoteList("text", "Revise the third chapter", false)
        runBlocking { StudentsRepo().postModuleNotes(PostUserModuleNotesBody("m1", "c1", listOf(note), "p1", "course", "")) }

        val read = BaseRepository().getRetrofit().callFactory().newCall(
            Request.Builder().url(BaseRepository.BASE_URL + "api/v1/students/me/entity/m1/moduleNotes").build()
        ).execute()

        assertEquals(200, read.code)
        assertTrue(read.body!!.string().contains("\"value\":\"Revise the third chapter\""))
    }

    @Test
    fun anUnpaidStudentsStatusReadsAnswerThatNothingIsBoughtUntilTheTestMarksThemPaid() {
        write("api/v2/students/me/pass-details.json", """{"success":true,"data":{"passExpiry":"2030-01-01T00:00:00Z"}}""")
        val passes = PassRepo()
        assertFalse(runBlocking { passes.getStudentPass() }.exists())
        assertFalse(runBlocking { CourseRepository().getCourseAccess("c1") }.second)
        val order = runBlocking { OrderSummaryRepo(RuntimeEnvironment.getApplication().resources).getOrderDetail("tx1") }
        assertEquals("tx1" to "pending", (order[0] as OrderDetails).let { it.txnId to it.status })

        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        assertTrue(runBlocking { passes.getStudentPass() }.exists())
    }
}
