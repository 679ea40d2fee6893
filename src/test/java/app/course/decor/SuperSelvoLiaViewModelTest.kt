/*
 * Exercises SuperSelvoLiaViewModel in two ways: merging a next page of course rows into the list
 * it already shows, and posting an enrolment to a local MockWebServer. The second test writes a
 * JSON reply into a temporary folder, under the request's path, and serves it through
 * DataFolderDispatcher. It points the app at the server through the ServerAddress system property,
 * which is cleared afterwards so later tests do not inherit it.
 */
package app.course.decor

import appcontext.AppContextHolder
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.network.RequestResult
import android.os.Looper
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuperSelvoLiaViewModelTest {

    @Test
    fun theNextPageTakesTheViewMoreRowsPlaceAndBringsItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val viewModel = SuperSelvoLiaViewModel(SuperPurchasedDashboardRepo(app.resources))
        val firstPage = AllCoursesWithTags(listOf(PerticularSuperCoursesDetails()))
        // The shown list ends with a ViewMoreModel row, which is the row the next page replaces.
        viewModel.mainListForAllCourses = SyriLinResponse(mutableListOf(firstPage, ViewMoreModel()), "Goal", "g1")
        val nextPage = AllCoursesWithTags(listOf(PerticularSuperCoursesDetails()))
        val nextViewMore = ViewMoreModel()

        viewModel.replaceViewMoreWithCourses(listOf(nextPage, nextViewMore))

        val shown = (viewModel.courseDataLiveData.value as RequestResult.Success).data as SyriLinResponse
        // The first page keeps its place, the old ViewMoreModel is dropped, and both new items
        // follow in order, so the list goes from two items to three.
        assertEquals(listOf(firstPage, nextPage, nextViewMore), shown.itemsList)
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun enrollingInABoughtGoalsCourseIsPostedToTheStudentsEnrollPath() {
        // The reply file sits at the path the enrolment request uses, plus .json, under the folder
        // the dispatcher serves; its parent folders are created first.
        File(folder.root, "api/v1/students/me/enroll.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // Set before the view model is built, so the requests it makes go to the local server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            Online.mark()
            val viewModel = SuperSelvoLiaViewModel(SuperPurchasedDashboardRepo(app.resources))
            val course = PerticularSuperCoursesDetails().apply { id = "c1" }

            viewModel.postEnrollCid(course, 0)
            val end = System.currentTimeMillis() + 10_000
            // Waits up to 10 seconds, pumping the main looper, for the enrolment result to be
            // posted.
            while (viewModel.enrollResultLiveData.value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // takeRequest waits for the request the server received, whose path must carry the
            // course id c1 as the courses query parameter.
            assertTrue(server.takeRequest().path!!.startsWith("/api/v1/students/me/enroll?courses=c1"))
            // After the {"success":true} reply, the first element of the posted pair must have
            // enroll set to true.
            assertTrue(viewModel.enrollResultLiveData.value!!.first.enroll == true)
        } finally {
            // Runs whether or not the assertions pass, so neither the address setting nor the
            // server outlives this test.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
