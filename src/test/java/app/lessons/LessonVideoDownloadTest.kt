/*
 * Opens the lesson page from a course intent and gives its view model one downloadable video row.
 * It then clicks that row's download control and checks that the offline-licence request reached
 * the MockWebServer, that the program's generic error toast appeared and that no download started.
 * Before the test, the server starts with a DataFolderDispatcher over an empty temporary folder,
 * and ServerAddress.SETTING points the app at it. Afterwards the property is cleared and the
 * server is shut down, so the address does not carry over into other tests.
 */
package app.lessons

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.downloads.AppComponent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import server.Online
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LessonVideoDownloadTest {

    @get:Rule val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aVideoDownloadTriedFromTheLessonAsksForItsOfflineLicenceAndShowsTheRefusal() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Online, so that the request's own answer is shown.
        Online.mark()
        LessonsExploreActivity.start(caller, "course-1", "lesson-1")
        // start records its intent on the caller's shadow; nextStartedActivity hands that intent
        // to the activity under test, so it carries course-1 and lesson-1.
        val activity = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.single() as LessonFragment
        // The lesson as it loads: one video offered for download.
        val video = Entity().apply { id = "v1"; type = "Video"; name = "Ratio basics"; availableForDownload = true }
        // Turns the single Entity into the module rows the page's adapter binds, so adapter
        // position 0 is the video.
        val rows = LessonsExploreRepo(activity.resources).toModuleRows(listOf(video), "lesson-1", "", "")
        ViewModelProvider(page)[LessonsExploreViewModel2::class.java].lessonResponseLive.value =
            RequestResult.Success(LessonResponse().apply { moduleList = rows })
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.explore_lessons_rv)
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.download_state_view).performClick()

        // The server refuses the offline licence: the refusal shows and nothing is downloaded.
        val deadline = System.currentTimeMillis() + 20_000
        // The refusal carries no message of its own: the program's own message shows (not the request's error).
        val refusal = "Something went wrong. Please try again."
        // Polls every 20 ms for up to 20 s, idling the main looper each round so the toast posted
        // once the answer arrives can be shown.
        while (!ShadowToast.showedToast(refusal) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // takeRequest waits up to 1 s per call and returns null once no further request comes,
        // which ends the sequence; the path list doubles as the failure message.
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.map { it.requestUrl!!.encodedPath }.toList()
        assertTrue(paths.toString(), "/api/v2/entity/v1/offline" in paths)
        assertTrue(ShadowToast.showedToast(refusal))
        assertTrue(AppComponent[activity].downloadManager().currentDownloads.isEmpty())
    }
}
