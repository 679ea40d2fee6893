/*
 * Checks ArticleApi.submitArticle end to end through BaseRepository's Retrofit instance, against a
 * MockWebServer that answers from files in a temporary folder. The @Before method points
 * ServerAddress.SETTING at the server, and @After clears it before shutdown so that later tests do
 * not pick up this address.
 */
package app.network.api

import com.dornerio.tbapp.network.BaseRepository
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
import org.robolectric.RobolectricTestRunner
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArticleApiTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aSubmittedArticleIsPostedWithTheStudentAndAnswered() {
        // The answer's file name carries the path and the studentId and pid values that the
        // request is expected to have.
        File(folder.root, "students/s1/vault/delete@studentId=s1&pid=p1.json")
            .apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"message":"Removed"}""")
        val api = BaseRepository().retrofit.create(ArticleApi::class.java)

        // blockingGet waits for the single result, so the assertions can run on it directly.
        val answer = api.submitArticle("https://app.example/students/s1/vault/delete", "s1", "blogPost", "p1").blockingGet()

        assertTrue(answer.success)
        assertEquals("Removed", answer.message)
    }
}
