/*
 * Two tests of SeriesViewModel built through ViewModelFactory. With no server address set,
 * getSeriesDetails must emit an error, leave the title LiveData null, and make the viewed event
 * fall back to NA for id and name. The second test serves a success body from a temporary folder
 * through MockWebServer and points ServerAddress at it with a system property. It records each
 * request body, calls enrollUser(false) and expects exactly one request with enroll false and
 * unroll true. The property is cleared and the server shut down in finally.
 */
package masterclass.diff

import android.os.Looper
import androidx.lifecycle.Observer
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SeriesViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aSeriesThatCantBeLoadedReportsTheErrorAndItsViewedEventSaysNA() {
        val viewModel = ViewModelFactory().create(SeriesViewModel::class.java)
        var result: RequestResult<SeriesDetailsModel>? = null
        // observeForever needs no lifecycle owner; the observer only keeps the latest emission for
        // the loop below.
        viewModel.getSeriesDetails("series-1").observeForever(Observer { result = it })

        // No server in tests: the load fails and the series' title is cleared.
        val end = System.currentTimeMillis() + 20_000
        // This polls for up to 20 seconds until the first emission arrives, idling the main looper
        // so posted updates are delivered.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(result is RequestResult.Error)
        assertNull(viewModel.getTitleLiveData().value)

        // The event is built after the failed load, so it can only draw on the cleared state, and
        // both fields read NA.
        val event = viewModel.buildSeriesViewedEvent()
        assertEquals("NA", event.seriesId)
        assertEquals("NA", event.seriesName)
        assertNull(event.target)
    }

    @Test
    fun leavingASeriesAsksTheServerToUnenrollTheStudent() {
        // The stored response for the series' activity endpoint sits under a path that mirrors
        // that endpoint.
        File(folder.root, "api/v1/mclass-series/series-1/activity.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true}""")
        val posted = mutableListOf<String>()
        val standIn = DataFolderDispatcher(folder.root)
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Reading a clone of the body leaves the original Buffer unread, so the delegated
                // dispatcher still sees the full request.
                override fun dispatch(request: RecordedRequest) = standIn.dispatch(request.also { posted += it.body.clone().readUtf8() })
            }
            start()
        }
        // The base URL goes into a system property before the view model is created; it is cleared
        // in finally so other tests do not inherit it.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            AppPrefs.init(RuntimeEnvironment.getApplication())
            AppContextHolder.init(RuntimeEnvironment.getApplication())
            Online.mark()
            val viewModel = ViewModelFactory().create(SeriesViewModel::class.java)
            // The series id is supplied through its LiveData rather than by loading a series
            // first.
            viewModel.getSeriesIdLiveData().value = "series-1"
            var result: RequestResult<Boolean>? = null
            viewModel.enrollUser(false).observeForever(Observer { result = it })
            val end = System.currentTimeMillis() + 20_000
            // Loading emissions are skipped, so the loop waits for the first terminal result or 20
            // seconds.
            while ((result == null || result is RequestResult.Loading) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertTrue(result is RequestResult.Success)
            // single() throws unless exactly one request body was recorded, so a repeated or
            // missing call fails here.
            val sent = JsonParser.parseString(posted.single()).asJsonObject
            assertEquals(false, sent["enroll"].asBoolean)
            assertEquals(true, sent["unroll"].asBoolean)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
