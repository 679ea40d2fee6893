/*
 * A Robolectric test that serves JSON files to the app from a local MockWebServer and drives the
 * real launch flow: the launcher activity, the DashboardActivity it starts, then the select tab.
 * It waits until the first list item is a PendingInstalmentViewHolder and checks where the card's
 * description and pay texts sit. It then taps the description with raw touch events and reads the
 * amounts and per-instalment status rows of the sheet tagged EmiDetails. The JSON files live in a
 * temporary folder given to DataFolderDispatcher, and the server's address reaches the app through
 * a system property set before any activity starts and cleared after the test.
 */
package app.emi.details

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import app.select.holders.PendingInstalmentViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.libs.DateUtils3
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
import select.TestBookSelectFragment
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/** The plan sheet opened as a signed-in student opens it: the select tab's pending-instalment card, tapped. */
@RunWith(RobolectricTestRunner::class)
class EmiDetailsFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The property keyed by ServerAddress.SETTING must be set before any activity makes a
        // request. @After clears it so later tests do not inherit this server's address.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes json under the temporary folder at path, creating missing parent folders. Paths
     * follow the API path with .json added, for example api/v2/students/emi/pending.json.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls done for up to 20 seconds, idling the main looper before each 20 ms sleep. It returns
     * quietly on timeout, so callers must check the outcome themselves.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What the select page loads besides the instalments; a failed one leaves the page empty. */
    private fun writeSelectPage() {
        // Several endpoints share a success body with an empty data object.
        val ok = """{"success":true,"data":{}}"""
        write("api/v2/classes/toast.json", ok)
        write("api/v1/students/premium-info.json", """{"success":true,"data":{"isPremium":true}}""")
        write("api/v1/mclass-series/super-groups.json", """{"success":true,"data":{"superGroups":[]}}""")
        write("api/v1/mclass-series/lessons.json", """{"success":true,"data":{"lessons":[]}}""")
        write("api/v2/target-super-groups/categories.json", """{"success":true,"data":[]}""")
        write("api/v1/courses/upcoming.json", ok)
        write("api/v1/referrals/card.json", ok)
        write("api/v2/scholarship-tests.json", ok)
        write("api/v2/scholarship-tests/survey.json", ok)
    }

    @Test
    fun theCardsTapShowsThePlansInstalments() {
        writeSelectPage()
        // The second instalment falls due in two days: the card shows (due within 120 hours).
        val due = DateUtils3.formatDate(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // Three instalments of 1000 against a total cost of 3000: i1 paid, i2 unpaid and listed in
        // duePayments, i3 unpaid and falling due later. The statuses expected at the end follow
        // from this.
        write("api/v2/students/emi/pending.json", """{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra",
            "totalCost":3000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[
            {"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"i2","installmentNumber":2,"dueOn":"$due","status":"unpaid","amount":1000},
            {"instalmentId":"i3","installmentNumber":3,"dueOn":"2030-01-05T00:00:00.000Z","status":"unpaid","amount":1000}]}]}""")
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher activity is found by resolving a MAIN/LAUNCHER intent for this package, so
        // the test never names that class.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        // The dashboard is built from the intent the launcher activity actually started, so any
        // extras it set are kept.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // After this click, the wait below expects exactly one TestBookSelectFragment among the
        // dashboard's fragments.
        activity.findViewById<View>(R.id.select_courses_rl).performClick()

        var card: PendingInstalmentViewHolder? = null
        idleUntil {
            // singleOrNull gives null while the fragment is absent, so the loop keeps idling until
            // the page exists and position 0 is bound as a pending-instalment card.
            val select = activity.supportFragmentManager.fragments.filterIsInstance<TestBookSelectFragment>().singleOrNull()
            card = select?.binding?.listView?.findViewHolderForAdapterPosition(0) as? PendingInstalmentViewHolder
            card != null
        }
        // The card's texts lie in the areas the holder listens on: its description in the details area, its amount on Pay.
        val item = card!!.itemView
        // box returns a view's bounds in window coordinates, so rectangles of views in different
        // parents can be compared with contains and edges.
        fun box(id: Int) = item.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val desc = box(com.dornerio.tbapp.select.R.id.descTv)
        val pay = box(com.dornerio.tbapp.select.R.id.payTv)
        // On failure the message prints both rectangles. The check needs both to be non-empty, the
        // description inside detailsCl, the pay text inside payCl and below the description, and
        // payCl inside cardCl.
        assertTrue("$desc $pay", !desc.isEmpty && !pay.isEmpty && box(com.dornerio.tbapp.select.R.id.detailsCl).contains(desc) &&
            box(com.dornerio.tbapp.select.R.id.payCl).contains(pay) && pay.top >= desc.bottom && box(com.dornerio.tbapp.select.R.id.cardCl).contains(box(com.dornerio.tbapp.select.R.id.payCl)))
        // The card must span the full width of the list that holds it.
        assertEquals(item.width, (item.parent as View).width)
        // A finger on the description.
        val root = activity.window.decorView
        // The events go to the window's decor view, so hit-testing picks the receiving view as it
        // would for a finger. Down is at time 0 and up at 10 ms, both at the description's center.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, desc.exactCenterX(), desc.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, desc.exactCenterX(), desc.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()

        // The tap must have added the sheet under the tag EmiDetails; the cast fails if no
        // fragment was found.
        val sheet = activity.supportFragmentManager.findFragmentByTag("EmiDetails") as EmiDetailsFragment
        assertEquals("Algebra", sheet.binding.productNameTv.text.toString())
        // Amounts are expected with one decimal place, so 3000 in the JSON shows as ₹3000.0.
        assertEquals("Total fee: ₹3000.0", sheet.binding.totalAmountTv.text.toString())
        assertEquals("Paid so far: ₹1000.0", sheet.binding.paidAmountTv.text.toString())
        val rows = sheet.binding.instalmentsRv
        // The rows are read through view holders for every adapter position, so each instalment
        // row must already be laid out.
        val shown = (0 until rows.adapter!!.itemCount).map { i ->
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.instalment_tv).text.toString() + " " + row.findViewById<TextView>(R.id.status_tv).text
        }
        // One row per instalment, giving its label and status: i1 paid shows Paid, i2 (in
        // duePayments) shows Due, and i3 shows Upcoming.
        assertEquals(listOf("Instalment 1 Paid", "Instalment 2 Due", "Instalment 3 Upcoming"), shown)
    }
}
