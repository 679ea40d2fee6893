/*
 * Robolectric test of PrinoVexRepository.submitAnswer against a MockWebServer. Before each test
 * the server starts, its URL goes into ServerAddress.SETTING, AppContextHolder and AppPrefs are
 * initialised and the app is marked online; after the test the property is cleared and the server
 * stopped. The test queues one success body, submits an answer to question q1, and checks the
 * returned flag and the recorded request's path and query.
 */
package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.network.ServerAddress
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Online

@RunWith(RobolectricTestRunner::class)
class PrinoVexRepositorySubmitAnswerTest {

    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun anAnswerGoesToItsQuestionWithTheClassAsParent() {
        // MockWebServer answers requests from its queue in order, so this body goes to the first
        // request.
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        val question = Gson().fromJson("""{"_id":"q1"}""", Que::class.java)

        val sent = runBlocking {
            // poll-1 and q1 go into the path and class-1 becomes the parentId query; "course" and
            // "lesson-1" are not checked in the URL.
            PrinoVexRepository().submitAnswer(question, SubmittedAnswer("B", 12), "class-1", "course", "lesson-1", "poll-1")
        }

        assertTrue(sent)
        // takeRequest blocks until a request has been recorded.
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/entities/poll-1/ques/q1", url.encodedPath)
        assertEquals("class-1", url.queryParameter("parentId"))
    }
}
