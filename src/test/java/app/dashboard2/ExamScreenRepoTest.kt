/*
 * Runs ExamScreenRepo.getTabsForGoal against a MockWebServer that answers from files in a
 * temporary folder. The @Before method starts the server and points ServerAddress.SETTING at it
 * before each test, and the @After method clears the setting and shuts the server down. Only the
 * recommended-practices file exists, and the test checks that its chapter practice card still
 * comes back.
 */
package app.dashboard2

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.network.ServerAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExamScreenRepoTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Sends the repository's requests to this server for the length of the test.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theLearnTabKeepsItsPracticesWhenTheCoursesAndClassesFailToLoad() {
        // Only the suggested practices answer; courses and masterclasses get no file, so they fail.
        File(folder.root, "api/v2/study-tab/recommended-practices.json").apply { parentFile!!.mkdirs() }
            .writeText(
                """{"success":true,"data":{"practices":[{"_id":"p1","chapterTitle":"Algebra","sectionTitle":"Maths",""" +
                    """"title":"Algebra practice","quesCount":12,"completedQuestionsCount":4,"speed":1.5,"accuracy":80,""" +
                    """"studentImages":[],"type":"chapter"}]}}"""
            )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        Online.mark()

        // runBlocking waits for the suspend call to finish before the tabs are checked.
        val tabs = runBlocking { ExamScreenRepo(app.resources, false).getTabsForGoal("ssc-cgl", null, "ssc-cgl") }

        // filterIsInstance keeps only the chapter practice cards and ignores every other kind of
        // tab; exactly one card, with the chapter from the file, is expected.
        assertEquals(listOf("Algebra"), tabs.filterIsInstance<ChapterPracticeCard>().map { it.chapterTitle })
    }
}
