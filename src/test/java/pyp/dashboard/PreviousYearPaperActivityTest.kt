/*
 * Checks the previous-papers page: the row of exam families, the exams of the picked family, the
 * colours that mark the pick, and that an exam opens its papers page with its id. One test serves
 * JSON files from a temporary folder through a MockWebServer and follows the page's real requests.
 * The other lets the page's request fail, then sets the view model's states by hand. Both rely on
 * idleUntil to drain the main looper until a condition holds, and on laidOut to lay out nested
 * lists so their holders can be read.
 */
package pyp.dashboard

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.Properties
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.ui.R
import android.graphics.drawable.ColorDrawable
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import server.DataFolderDispatcher
import server.Online
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pyp.dashboard.adapter.PypSectionsFragment

@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes json under the folder, creating parent directories first. A file written mid-test
     * answers the requests that come after it.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun thePageListsTheFirstFamilysExamsOnArrivalAndATappedFamilysAfterEachPickedInBlue() {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            // Prefs are initialised with the application before the token is saved.
            AppPrefs.init(RuntimeEnvironment.getApplication())
            AppPrefs.saveServerToken("token", 3600)
            Online.mark()
            // Banking comes first, so its exams are the ones the page lists on arrival.
            write("api/v1/target-family-details.json", """{"success":true,"data":{"superGroup":[{"_id":"sg1","title":"Banking"},{"_id":"sg2","title":"Railways"}]}}""")
            // Builds one exam entry, such as {"_id":"t1","properties":{"title":"IBPS PO"}}.
            val exam = { id: String, title: String -> """{"_id":"$id","properties":{"title":"$title"}}""" }
            write("api/v1/previous-year-papers/sg1/targets.json", """{"success":true,"data":{"targets":[${exam("t1", "IBPS PO")},${exam("t2", "SBI Clerk")}]}}""")
            write("api/v1/previous-year-papers/sg2/targets.json", """{"success":true,"data":{"targets":[${exam("t3", "RRB NTPC")}]}}""")
            // As the tests tab's "Previous papers" starts it.
            val opener = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).create().get()
            PreviousYearPaperActivity.start(opener)
            // The controller is kept so the page can be closed at the end.
            val page = Robolectric.buildActivity(PreviousYearPaperActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
            val activity = page.get()
            val list = activity.findViewById<RecyclerView>(R.id.main_items)
            // Three items: the family row, the exams row and the upload card.
            idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
            // Lays out and reads the rows at each call, so a call made after a tap sees the newly
            // bound exams.
            val exams = { list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.grouped_targets_rv).laidOut()
                .let { rows -> (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } } }
            val families = { list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.super_groups_rv).laidOut()
                .let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as TextView } } }
            // The picked family is drawn in blue, the other on the page's grey.
            val colour = { row: TextView -> ((row.background.current as ColorDrawable).color) }
            // Resolved from the app's colour resources, so the comparison does not depend on a
            // hard-coded value.
            val blue = activity.getColor(com.dornerio.tbapp.R.color.dodger_blue)
            assertTrue(list.isShown)
            assertEquals(listOf("IBPS PO", "SBI Clerk"), exams())
            assertEquals(listOf("Banking", "Railways"), families().map { it.text.toString() })
            // On arrival the first family is drawn in blue and the second in white_smoke.
            assertEquals(listOf(blue, activity.getColor(com.dornerio.tbapp.R.color.white_smoke)), families().map(colour))

            // Tapping Railways requests sg2's exams from the server.
            families()[1].performClick()
            idleUntil { exams() == listOf("RRB NTPC") }
            assertEquals(listOf("RRB NTPC"), exams())
            // The pick has moved: Banking is no longer blue, and Railways now is.
            assertEquals(listOf(false, true), families().map { colour(it) == blue })

            // The tapped family's exam opens its papers page, under the exam's name, with its years.
            write("api/v1/previous-year-papers/target/t3.json", """{"data":{"yearFilters":[{"year":2023,"count":1}],"yearWiseTests":[{"year":2023,"tests":[{"id":"p1","title":"RRB NTPC 2023 Shift 1"}]}]}}""")
            // The exam's file is written before the click, so the papers page finds it on its
            // first request.
            list.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.grouped_targets_rv).laidOut().getChildAt(0).performClick()
            val papers = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
            val years = papers.get().findViewById<RecyclerView>(R.id.main_items)
            idleUntil { years.childCount >= 1 }
            assertEquals("RRB NTPC", papers.get().findViewById<TextView>(R.id.title_tv).text.toString())
            assertEquals("2023", years.getChildAt(0).findViewById<TextView>(R.id.year_text).text.toString())
            // Closing both controllers destroys the activities before the server shuts down.
            papers.close()
            page.close()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * Polls done, draining the main looper and sleeping 20 ms between polls. It gives up silently
     * after 20 seconds, leaving the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Measures unconstrained, then lays the list out in a 1000 by 3000 pixel box so holders are
     * bound and can be found.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 3000) }

    @Test
    fun choosingAnExamFamilyListsItsExamsAndAnExamOpensItsPapers() {
        // As the tests tab's "Previous papers" starts it.
        val opener = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).create().get()
        // start is called from the opener, and the page is built from the intent it recorded.
        PreviousYearPaperActivity.start(opener)
        val activity = Robolectric.buildActivity(PreviousYearPaperActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // single() fails the test unless exactly one fragment is attached.
        val fragment = activity.supportFragmentManager.fragments.single() as PypSectionsFragment
        // Its title over the page, and a back beside it that closes the page.
        val title = activity.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbar_title_tv)
        val back = activity.findViewById<android.view.View>(com.dornerio.tbapp.R.id.toolbar_navigation_iv)
        assertEquals("Previous papers", title.text.toString())
        // Returns a view's visible bounds in screen coordinates.
        val at = { v: android.view.View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        // The frame is the container holding the fragment's view.
        val frame = at(fragment.requireView().parent as android.view.View)
        // The back button is shown and sits left of the title, and the title ends above the
        // fragment's container.
        assertTrue(title.isShown && back.isShown && at(back).width() > 0 && at(back).right <= at(title).left && at(title).bottom <= frame.top)
        // The state lives on the fragment's own view model, not the activity's, so it is fetched
        // from the fragment.
        val viewModel = ViewModelProvider(fragment).get(PreviousYearPaperViewModel::class.java)
        // The page's own request fails (no server in tests).
        idleUntil { viewModel.previousYearPaperState.value is RequestResult.Error }

        // Two families, Banking and Railways, built in code instead of parsed from JSON.
        val groups = TargetSuperGroupResponse(null, TargetSuperGroupResponse.Data(listOf(
            TargetSuperGroupResponse.Data.SuperGroup("sg1", "Banking"),
            TargetSuperGroupResponse.Data.SuperGroup("sg2", "Railways"))), true)
        // The families plus the upload card make the two items asserted below.
        viewModel.previousYearPaperState.value = RequestResult.Success(mutableListOf<Any>(groups, PreviousYearPaperUploadViewType()))
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.main_items).laidOut()
        assertEquals(2, list.adapter!!.itemCount)

        val familyRow = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.super_groups_rv).laidOut()
        // Position 1 is Railways.
        familyRow.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap marks the second family as selected in the view model's own data.
        assertTrue(viewModel.superGroupTargets.value!!.data!!.superGroup!![1].isSelected)
        idleUntil { viewModel.individualSuperGroupState.value is RequestResult.Error }

        // RRB NTPC fills the tenth of Properties' eleven positional arguments, and the exam row
        // later shows it as its text.
        val exam = Target(id = "t1", properties = Properties(null, null, null, null, null, null, null, null, null, "RRB NTPC", null))
        // Sets the family's exams by hand, after the page's own request for them has failed.
        viewModel.individualSuperGroupState.value = RequestResult.Success(SuperGroupTargets_PyPResponse(null, SuperGroupTargets_PyPResponse.Data(listOf(exam)), null, true))
        shadowOf(Looper.getMainLooper()).idle()
        list.laidOut()
        // The family's exams go in before the upload card.
        assertEquals(3, list.adapter!!.itemCount)
        val exams = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.grouped_targets_rv).laidOut()
        val examRow = exams.findViewHolderForAdapterPosition(0)!!.itemView
        // The exam row is a simple text row, and its label sits in android.R.id.text1.
        assertEquals("RRB NTPC", examRow.findViewById<TextView>(android.R.id.text1).text.toString())
        examRow.performClick()

        // nextStartedActivity returns the intent the exam row's click started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IndividualYearWisePaperActivity::class.java.name, started.component!!.className)
        // The exam's id travels to the papers page in the target_id extra.
        assertEquals("t1", started.getStringExtra("target_id"))
        // Back closes the page itself; no screen before it is reopened.
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
