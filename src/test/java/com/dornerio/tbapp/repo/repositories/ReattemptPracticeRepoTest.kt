/*
 * Checks that ReattemptPracticeRepo builds its screen when the recent-practice response holds an
 * empty data object. Before each test a MockWebServer is started with a DataFolderDispatcher built
 * on the temporary folder, and its base URL is put in the ServerAddress.SETTING system property.
 * The test then writes the response JSON into that folder and calls the suspending getScreenData.
 * It expects a ReattemptScore first and the filter list second.
 */
package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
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
class ReattemptPracticeRepoTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The setting is a process-wide system property, so the @After method must clear it.
        // Otherwise the URL of a server that has already shut down would stay set for later tests
        // in the same JVM.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theScreenLoadsWithAnEmptyScoreWhenThePracticeHasNoSummary() {
        // No module id, so no summary is asked for; the recent practice answers with none.
        File(folder.root, "api/v2/study-tab/recent-practice.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        Online.mark()

        // getScreenData is a suspend call, so runBlocking holds the test thread until the list is
        // built.
        val items = runBlocking { ReattemptPracticeRepo(app.resources).getScreenData(CytaNoNewBundle()) }

        // Item 0 is the score card. With no summary its accuracy stays at 0, and the call to
        // action still reads "Reattempt Now".
        val score = items[0] as ReattemptScore
        assertEquals("Reattempt Now", score.ctaText)
        assertEquals(0f, score.score.accuracy)
        // Item 1 is an untyped ArrayList of FilterData, so each element is cast. The four titles
        // must come back in exactly this order.
        assertEquals(listOf("All questions", "Incorrect", "Correct", "Partial"), (items[1] as ArrayList<*>).map { (it as FilterData).title })
    }
}
