/*
 * Walks OnboardingActivity through choosing an exam against a MockWebServer that answers from JSON
 * files in a temporary folder, then checks where the activity goes next. Both @Before methods run
 * before each test: one starts the server and points ServerAddress.SETTING at it, and the other
 * writes the category list, the category, its two exams and the target-saving answer.
 * chooseTheFirstExamOfTheCategory makes the taps and, through idleUntil, waits for the answers to
 * reach the views. The first test expects the chosen exam id to be posted and sign-in to open. The
 * second saves a token first and expects the dashboard, with the page suggestion stored in
 * AppPrefs.
 */
package app.onboarding.examcategories

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
class ExamCategoriesFragmentTest {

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

    /**
     * Creates any missing parent folders, so a path may name nested directories.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Answers arrive from the server's own thread, so the loop runs the main looper and sleeps
     * until the condition holds or 20 seconds pass; on timeout it returns quietly and the next
     * assertion fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Taps the folder's one category on the launcher's list, then its first exam, then Continue. */
    private fun chooseTheFirstExamOfTheCategory(intent: Intent): OnboardingActivity {
        // After setup(), the method waits for the one category row written in writeTheCategory.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val categories = activity.findViewById<RecyclerView>(R.id.all_exams_rv)
        idleUntil { categories.childCount == 1 }

        categories.getChildAt(0).performClick()
        // The category's title and its exams come by separate requests, in either order.
        idleUntil {
            activity.findViewById<RecyclerView>(R.id.targets_rv)?.childCount == 2 &&
                activity.findViewById<TextView>(R.id.super_group_title_tv).text.isNotEmpty()
        }
        val exams = activity.findViewById<RecyclerView>(R.id.targets_rv)
        assertEquals("SSC Exams", activity.findViewById<TextView>(R.id.super_group_title_tv).text.toString())
        assertEquals(listOf("SSC CGL", "SSC CHSL"),
            (0 until exams.childCount).map { exams.getChildAt(it).findViewById<TextView>(R.id.target_title_tv).text.toString() })

        // Tapping the first exam has to enable Continue before Continue can be pressed.
        exams.getChildAt(0).performClick()
        val proceed = activity.findViewById<TextView>(R.id.proceed_btn)
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        // Waits until the activity has asked to start another activity, which each caller then
        // inspects.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return activity
    }

    @Before
    fun writeTheCategory() {
        // A query such as superGroupId=sg-ssc is written after @ in the file name.
        write("api/v1/target-super-groups.json", """{"success":true,"data":{"superGroup":[{"_id":"sg-ssc","properties":{"title":"SSC Exams"}}]}}""")
        write("api/v1/target-super-groups/sg-ssc.json", """{"success":true,"data":{"targetCategory":{"_id":"sg-ssc","properties":{"title":"SSC Exams"}}}}""")
        write("api/v1/targets@superGroupId=sg-ssc.json",
            """{"success":true,"data":{"targets":[{"_id":"t-cgl","properties":{"title":"SSC CGL"}},{"_id":"t-chsl","properties":{"title":"SSC CHSL"}}]}}""")
        // The target-saving answer is only a success flag, and both tests need it.
        write("api/v1/students/targets.json", """{"success":true}""")
    }

    @Test
    fun aTappedCategoryShowsItsExamsAndTheChosenExamIsSavedBeforeTheSignIn() {
        val activity = chooseTheFirstExamOfTheCategory(Intent(Intent.ACTION_MAIN))

        // Reads recorded requests until none arrives within a second, keeping only POSTs to the
        // targets path.
        val saved = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
            .filter { it.method == "POST" && it.requestUrl?.encodedPath == "/api/v1/students/targets" }.toList()
        // Exactly one save is expected, carrying the first exam's id as the ids query.
        assertEquals(listOf("t-cgl"), saved.map { it.requestUrl?.queryParameter("ids") })
        assertEquals(LoginActivityV2::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The onboarding activity is expected to be finishing once sign-in has been started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInStudentGoesOnToTheDashboardWithTheSuggestedPageStored() {
        // Only this test writes the page suggestion; its page and its first id are expected in
        // AppPrefs afterwards.
        write("api/v1/students/page-suggestion.json", """{"success":true,"data":{"pageInfo":{"page":"goalSelectionPage","ids":["goal-1"]}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        // With a token saved, the test expects the flow to go to the dashboard rather than to
        // sign-in.
        AppPrefs.saveServerToken("test-token", 86_400)

        // As the sign-in opens it for a student with no exams yet (LoginValtaRaHandler).
        val activity = chooseTheFirstExamOfTheCategory(Intent(context, OnboardingActivity::class.java).putExtra("from_login", true))

        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("goalSelectionPage", AppPrefs.getDashboardPageSuggestion())
        assertEquals("goal-1", AppPrefs.getSelectedGoalId())
    }
}
