/*
 * Checks that getOverviewLandingPageComponentSequence, given a dashboard answer with an empty
 * parentComponents list, returns three empty sequences and an empty goalId. The mock server
 * answers from files written into a temporary folder, and ServerAddress.SETTING points requests at
 * it between @Before and @After.
 */
package app.obredex.landing2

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
class ObreDexLandingRepoTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aGoalWithNoParentComponentsGetsEmptySequences() {
        // The file is named for the path and the goalId query that the request is expected to
        // carry.
        File(folder.root, "api/v1/dashboard-info@goalId=g1.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"parentComponents":[]}}""")
        // Prefs, the context holder and Online.mark are all set up before the repository is
        // called.
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()

        val sequences = runBlocking { ObreDexLandingRepo().getOverviewLandingPageComponentSequence("g1") }

        // goalId is expected to be empty even though g1 was asked for, so its length is checked
        // together with the three sequence sizes in one list.
        assertEquals(listOf(0, 0, 0, 0), listOf(sequences.v1Sequence.size, sequences.v2Sequence.size, sequences.v3Sequence.size, sequences.goalId.length))
    }
}
