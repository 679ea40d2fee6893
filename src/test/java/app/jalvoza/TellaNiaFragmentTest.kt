/*
 * Drives the goals tab end to end against a local MockWebServer and checks the goal view holders.
 * Before each test, the server answers from files written into a temporary folder,
 * ServerAddress.SETTING points the app at it, and Online.mark is called. After each test the
 * setting is cleared and the server shut down. The first test starts the launcher activity,
 * follows it into DashboardActivity, opens the goals tab and taps through a category to a goal.
 * The second binds a goal without an icon into rows whose logo already shows a drawable.
 */
package app.jalvoza

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.google.gson.Gson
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.DataFolderDispatcher
import server.Online
import syrilin.PopularGoalViewHolder
import syrilin.SubGoalViewHolder
import tellaNia.TellaNiaViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TellaNiaFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        // Responses come from files under the temporary folder, so a test writes its JSON before
        // the app requests it.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Set before any activity starts so the app's requests go to this server. The @After
        // method clears it so later tests see no leftover property.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks, because responses arrive
     * on other threads and are posted back. After the deadline it returns even if done is still
     * false, and the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Unlike a plain walk, this skips any view that is not VISIBLE, together with its subtree, so
     * collapsed goals do not count as shown.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun tap(list: View, text: String) {
        // Climbs from the matching text to the first ancestor with a click listener, since the
        // handler may sit on the row rather than on the text. first throws if no text matches or
        // nothing on that path is clickable.
        generateSequence(list.find(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGoalsTabListsTheGoalsAndATappedGoalOpensItsPage() {
        File(folder.root, "api/v1/goals/categories.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"categoryGoals":[
              {"category":{"_id":"c1","title":"Banking"},"isRecommended":true,
               "goals":[{"_id":"g1","properties":{"title":"SBI PO"}}]},
              {"category":{"_id":"c2","title":"SSC Exams"},"isRecommended":false,
               "goals":[{"_id":"g2","properties":{"title":"SSC CGL"}}]}]}}"""
        )
        AppPrefs.init(app)
        // The server token is saved before launch, so the app starts with a token already stored.
        AppPrefs.saveServerToken("token", 3600)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher activity is looked up from the manifest. The dashboard is then built from
        // the intent that activity records as started.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        activity.findViewById<View>(R.id.button_super).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.flContent)
        // The page must be a TellaNiaFragment and must already be resumed.
        assertTrue(page is TellaNiaFragment && page.isResumed)
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.goals_recycler_view)
        idleUntil { texts(list).contains("SBI PO") }

        // The recommended category's goals show; another category's open under its header.
        assertTrue(texts(list).toString(), texts(list).contains("SSC Exams") && !texts(list).contains("SSC CGL"))
        tap(list, "SSC Exams")
        idleUntil { texts(list).contains("SSC CGL") }
        // Tapping the goal is expected to replace the content with SyriLinFragment for g2 and keep
        // the goals tab button selected.
        tap(list, "SSC CGL")

        val goalPage = activity.supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(goalPage.toString(), goalPage is SyriLinFragment)
        assertEquals("g2", goalPage!!.arguments?.getString("goal_id"))
        assertTrue(activity.findViewById<View>(R.id.button_super).isSelected)
    }

    @Test
    fun aGoalWithoutAnIconShowsNoLogoOfTheGoalItsRowShowedBefore() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inflater = LayoutInflater.from(host)
        // The goal JSON has only an id and a title, with no icon.
        val goal = Gson().fromJson("""{"_id":"g2","properties":{"title":"SSC CGL"}}""", Goal::class.java)
        val popular = PopularGoalViewHolder.create(inflater, FrameLayout(host))
        val sub = SubGoalViewHolder.create(inflater, FrameLayout(host))
        // Both rows still show the icon loaded for the goal they showed before, as recycled rows do.
        val logos = listOf(popular.itemView, sub.itemView).map {
            // Each logo first gets a solid colour drawable, which plays the icon left behind by a
            // previous bind.
            it.findViewById<ImageView>(R.id.logo_iv).apply { setImageDrawable(ColorDrawable(0xFF0000FF.toInt())) }
        }

        popular.bind(goal, TellaNiaViewModel())
        sub.bind(goal, TellaNiaViewModel(), true)

        // Binding an icon-less goal must clear the old drawable from both rows.
        assertEquals(listOf(null, null), logos.map { it.drawable })
    }
}
