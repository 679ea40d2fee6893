/*
 * Checks that SelectLangRepo, asked twice for languages, returns the same two-language list each
 * time rather than a growing one. A MockWebServer answers from JSON files written into a temporary
 * folder. The app is pointed at that server through a system property for the length of each test.
 */
package app.selectlanguage

import app.prefs.AppPrefs
import appcontext.AppContextHolder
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
class SelectLangRepoTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start, so the first request is already answered from the
        // folder.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // Cleared before shutdown so that no later test keeps sending requests to a stopped
        // server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun languagesLoadedAgainAreListedOnceEach() {
        // The response body is written as a file under the folder root the dispatcher serves from.
        File(folder.root, "api/v1/common/data.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"languages":[{"_id":"1","code":"en","name":"English"},{"_id":"2","code":"hi","name":"Hindi"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        Online.mark()
        val repo = SelectLangRepo()

        // The screen asks again when its view is made anew (e.g. on rotation).
        val lists = runBlocking { listOf(repo.getLanguages(), repo.getLanguages()) }

        // Two languages in and two calls made: each list must hold exactly English then Hindi, not
        // four names on the second call.
        assertEquals(listOf(listOf("English", "Hindi"), listOf("English", "Hindi")), lists.map { l -> l.map { it.name } })
    }
}
