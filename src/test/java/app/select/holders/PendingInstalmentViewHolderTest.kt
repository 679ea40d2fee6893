/*
 * Drives the select tab's pending-instalment cards as the app shows them. Most tests write JSON
 * responses into a temporary folder served by a MockWebServer, save a server token, and start the
 * launcher activity, then DashboardActivity from the intent it started. They open the Select tab
 * and wait for the cards before checking card texts for due, in-grace and paused plans, the plan
 * sheet's instalment statuses, the payment page reached from Pay, and card colours. Two tests bind
 * the holder directly to InstalmentDetails parsed by Gson. Each test starts its own server and
 * clears the ServerAddress setting afterwards.
 */
package app.select.holders

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.payment.card.AllPaymentFragment
import app.emi.EmiAccessSharedViewModel
import app.emi.details.EmiDetailsFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.google.gson.Gson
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import select.TestBookSelectFragment
import select.viewmodels.TestBookSelectViewModel
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The select tab's pending-instalment card, its Pay tapped as a signed-in student taps it. */
@RunWith(RobolectricTestRunner::class)
class PendingInstalmentViewHolderTest {

    /**
     * A fresh folder per test, deleted afterwards; the dispatcher is built on its root, and write
     * places response files inside it.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The dispatcher is set before start so the first request already reaches it, and the setting
     * gets the server's base URL, which ends in a slash.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        // The property is cleared before shutdown so no later code in the same JVM is pointed at a
        // stopped server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * The path is relative to the folder, e.g. api/v2/students/emi/pending.json; missing parent
     * directories are created and an existing file is overwritten.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls done for up to 20 s of real time. Each round advances the main looper's clock by 100
     * ms and then sleeps 20 ms so background work can finish. On timeout it returns without
     * failing, leaving the following assertions to report what is missing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Taps through real touch dispatch rather than performClick, so the tap passes hit testing
     * from the root; e.g. an 80 by 40 view at window position (100, 200) is pressed at (140, 220).
     * The view must already be laid out, since a zero size sends the tap to its corner.
     */
    private fun tap(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A view performs its click from a message it posts on ACTION_UP, so the looper is idled
        // for the click to run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the dashboard's Select tab as the app opens it, on the pending plans [pending], and waits for their first [cards] cards. */
    private fun openSelectTab(pending: String, cards: Int): Pair<DashboardActivity, List<PendingInstalmentViewHolder>> {
        // A success body with empty data, reused for several endpoints below.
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
        // Only this file changes from test to test; the other files are the same each time.
        write("api/v2/students/emi/pending.json", pending)
        // Product c1 matches the productId of the first plan in each test's pending JSON.
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","cost":1499,"oldCost":2999,"isJuspayTrans":true}}}""")
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        AppPrefs.init(app)
        // Preferences are initialised before the token is saved, and both happen before any
        // activity starts.
        AppPrefs.saveServerToken("token", 3600)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher is looked up from the manifest through the package manager rather than
        // named, and the intent it starts is then used to build DashboardActivity, so the
        // dashboard gets whatever extras the launcher puts on it. The !! fails the test if no
        // launcher is declared.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.select_courses_rl).performClick()
        var shown = listOf<PendingInstalmentViewHolder>()
        idleUntil {
            // singleOrNull gives null while no TestBookSelectFragment exists, or if more than one
            // does, and findViewHolderForAdapterPosition gives null for positions not yet
            // attached; both keep the loop polling.
            val list = activity.supportFragmentManager.fragments.filterIsInstance<TestBookSelectFragment>().singleOrNull()?.binding?.listView
            shown = (0 until cards).mapNotNull { list?.findViewHolderForAdapterPosition(it) as? PendingInstalmentViewHolder }
            shown.size == cards
        }
        // A further second on the looper clock lets work posted after the cards appear run before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // On timeout the list holds fewer than cards holders, and a caller indexing it fails.
        return activity to shown
    }

    @Test
    fun payOnTheCardOpensThePaymentOfTheDueInstalment() {
        // Two plans; the card shows the first, whose second instalment falls due in two days.
        val due = DateUtils3.toRFC3339(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)))
        // cards = 1 waits for position 0 only; the Geometry plan is served but not checked here.
        val (activity, cards) = openSelectTab("""{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra",
            "totalCost":3000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[
            {"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"i2","installmentNumber":2,"dueOn":"$due","status":"unpaid","amount":1000},
            {"instalmentId":"i3","installmentNumber":3,"dueOn":"2030-01-05T00:00:00.000Z","status":"unpaid","amount":1000}]},
            {"_id":"p2","productId":"c2","productName":"Geometry","totalCost":2000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,
            "duePayments":["j2"],"instalmentPayments":[{"instalmentId":"j1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"j2","installmentNumber":2,"dueOn":"$due","status":"unpaid","amount":1000}]}]}""", 1)
        // payTv is tapped through the dashboard's decor view so the touch goes through the whole
        // window.
        tap(activity.window.decorView, cards[0].itemView.findViewById(com.dornerio.tbapp.select.R.id.payTv))

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Robolectric records but does not launch started activities, so the intent from the Pay
        // tap is replayed into a new AllPaymentsActivity.
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val page = payment.supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
        val choice = page.binding.instalmentLayout
        idleUntil { choice.llRemaining.isShown }
        val decor = payment.window.decorView
        // An exact 1080 by 1920 measure and layout give every view a size, which the width and
        // height checks below rely on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // The choice offers the due instalment at its amount, beside the rest of the plan.
        assertEquals("Pay instalment 2", choice.nextInstalmentTv.text.toString())
        assertEquals("₹ 1000.0", choice.tvNextInstalmentPrice.text.toString())
        // 2000 equals totalCost 3000 minus paidAmount 1000, and also the two unpaid instalments of
        // 1000 each.
        assertEquals("₹ 2000.0", choice.tvTvPayRemainingPrice.text.toString())
        assertTrue(choice.nextInstalmentTv.width > 0 && choice.tvNextInstalmentPrice.width > 0 && choice.btnContinue.height > 0)

        // Continue with the due instalment: it is what the page now asks to pay.
        tap(decor, choice.btnContinue)
        // Layout is redone after Continue so sizes reflect the views the tap showed or hid.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val b = page.binding
        assertEquals(listOf("Pay instalment 2", "₹ 1000.0", "₹ 1000.0"),
            listOf(b.tvPaymentPartTitle, b.tvPaymentPartPrice, b.tvFinalPrice).map { it.text.toString() })
        assertTrue(!choice.llRemaining.isShown && b.tvPaymentPartTitle.isShown && b.tvPaymentPartPrice.width > 0 && b.tvFinalPrice.width > 0)
    }

    @Test
    fun aCardDueLaterTodayReadsAsDueAndOnePastItsGraceAsPausedAsTheirPlansSay() {
        // The student's clock reads about 01:00, so a due time nine hours ahead is later today.
        val now = System.currentTimeMillis()
        // One day in milliseconds, 86 400 000.
        val day = TimeUnit.DAYS.toMillis(1)
        // Chooses a zone offset that makes local time about 01:00, kept within ±12 h. With now at
        // 15:00 UTC, 1 h − 15 h wraps to 10 h, giving 01:00 local; with now at 05:00 UTC it wraps
        // to 20 h, which is over half a day and becomes −4 h.
        val offset = Math.floorMod(TimeUnit.HOURS.toMillis(1) - now % day, day).let { if (it > day / 2) it - day else it }
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so the finally block restores it even when an assertion
        // fails.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "Morning"))
        try {
            // Nine hours after about 01:00 local is about 10:00, still the same local day.
            val soon = Date(now + TimeUnit.HOURS.toMillis(9))
            // Dates reach the served JSON in RFC 3339 form through the app's own formatter.
            val server = { date: Date -> DateUtils3.toRFC3339(date) }
            // Algebra's second instalment falls due in 9 hours; Geometry's fell due 3 days ago, past its 2 days' grace.
            val (activity, cards) = openSelectTab("""{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra",
                "totalCost":3000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[
                {"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
                {"instalmentId":"i2","installmentNumber":2,"dueOn":"${server(soon)}","status":"unpaid","amount":1000}]},
                {"_id":"p2","productId":"c2","productName":"Geometry","totalCost":2000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,
                "duePayments":["j2"],"instalmentPayments":[{"instalmentId":"j1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
                {"instalmentId":"j2","installmentNumber":2,"dueOn":"${server(Date(now - 3 * day))}","status":"unpaid","amount":1000}]}]}""", 2)
            val texts = cards.map { card -> listOf(R.id.greetingTv, R.id.descTv).map { card.itemView.findViewById<TextView>(it) } }
            // The expected text uses DateUtils2.formatDate on the same Date, so the check does not
            // depend on the format it picks.
            assertEquals(listOf("Hi ${AppPrefs.getName()},", "EMI 2nd for Algebra is due on ${DateUtils2.formatDate(soon)}."), texts[0].map { it.text.toString() })
            assertEquals(listOf("Payment alert", "Your access to Geometry is paused because EMI 2nd is unpaid."), texts[1].map { it.text.toString() })
            // Card 0's bottom at or above card 1's top means the due card comes first and the two
            // do not overlap.
            assertTrue(texts.flatten().all { it.width > 0 && it.height > 0 } && cards[0].itemView.bottom <= cards[1].itemView.top)

            // Each card's plan, opened by touch, tells the same: the first instalment paid, the second due, then overdue.
            val statuses = cards.map { card ->
                tap(activity.window.decorView, card.itemView.findViewById(R.id.detailsCl))
                // The sheet is found by the tag it was shown with; its rows are the plan's two
                // instalments.
                val sheet = activity.supportFragmentManager.findFragmentByTag("EmiDetails") as EmiDetailsFragment
                val rows = sheet.binding.instalmentsRv
                idleUntil { rows.childCount == 2 }
                val status = (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.status_tv) }
                assertTrue(status.all { it.isShown && it.width > 0 } && rows.getChildAt(0).bottom <= rows.getChildAt(1).top)
                // dismiss commits its removal asynchronously, so the looper runs a second before
                // the next card's tap; otherwise the lookup by tag could return this sheet again.
                sheet.dismiss()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                status.map { it.text.toString() }
            }
            assertEquals(listOf(listOf("Paid", "Due"), listOf("Paid", "Overdue")), statuses)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * NATIVE graphics mode makes View.draw produce real pixels, which the colour check reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCardDueWithinTheHourReadsAsDueAndOneJustOverdueAsInGraceOnLightCards() {
        val now = System.currentTimeMillis()
        val server = { date: Date -> DateUtils3.toRFC3339(date) }
        // No zone is set in this test, so due times are formatted in the default zone.
        val soon = Date(now + TimeUnit.MINUTES.toMillis(30))
        // Algebra's second instalment falls due in half an hour; Geometry's fell due half an hour ago, with 2 days' grace.
        val (_, cards) = openSelectTab("""{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra",
            "totalCost":3000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[
            {"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"i2","installmentNumber":2,"dueOn":"${server(soon)}","status":"unpaid","amount":1000}]},
            {"_id":"p2","productId":"c2","productName":"Geometry","totalCost":2000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,
            "duePayments":["j2"],"instalmentPayments":[{"instalmentId":"j1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"j2","installmentNumber":2,"dueOn":"${server(Date(now - TimeUnit.MINUTES.toMillis(30)))}","status":"unpaid","amount":1000}]}]}""", 2)
        // Geometry, half an hour overdue with 2 days' grace, is still inside its grace and reports
        // the full 2 days.
        assertEquals(listOf("EMI 2nd for Algebra is due on ${DateUtils2.formatDate(soon)}.", "EMI 2nd for Geometry is overdue. Pay within 2 day(s) to keep your access."),
            cards.map { it.itemView.findViewById<TextView>(R.id.descTv).text.toString() })
        // In the light theme each card is light under its dark text, its Pay button a colour of its own.
        val colour = { v: View -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(1, 1) }
        // colour draws a view into an ARGB bitmap of its size and reads the pixel at (1, 1), just
        // inside its top-left corner; a luminance above 0.6 counts as light.
        cards.map { it.itemView }.forEach { card ->
            val back = colour(card.findViewById(R.id.cardCl))
            assertTrue(Color.luminance(back) > 0.6f && colour(card.findViewById(R.id.payCl)) != back)
        }
    }

    @Test
    fun anOverdueCardCountsItsGraceInHours() {
        // This test binds the holder itself, so no server response is written.
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val select = TestBookSelectViewModel(TestBookSelectRepo(activity.resources), CourseTimelineService(activity.resources))
        // With 2 days' grace: 30 hours overdue leaves 18 hours (1 day, counted down); 49 hours overdue is past it.
        val texts = listOf(30L, 49L).map { overdue ->
            val due = DateUtils3.toRFC3339(Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(overdue)))
            // Each plan carries one unpaid instalment that fell due overdue hours ago, with 2
            // days' grace.
            val plan = Gson().fromJson("""{"_id":"p1","productId":"c1","productName":"Algebra","pendingAmount":1000,"gracePeriod":2,
                "duePayments":["i1"],"instalmentPayments":[{"instalmentId":"i1","installmentNumber":1,"dueOn":"$due","status":"unpaid","amount":1000}]}""",
                InstalmentDetails::class.java)
            // A new holder per plan, so neither text depends on an earlier bind.
            val card = PendingInstalmentViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), "SelectTab")
            card.bind(plan, select, EmiAccessSharedViewModel(activity.resources))
            card.itemView.findViewById<TextView>(R.id.descTv).text.toString()
        }
        // 49 hours exceeds the 48-hour grace by one hour, which turns the card into the paused
        // text.
        assertEquals(listOf("EMI 1st for Algebra is overdue. Pay within 1 day(s) to keep your access.",
            "Your access to Algebra is paused because EMI 1st is unpaid."), texts)
    }

    @Test
    fun aCardReusedForAPlanDueSoonAfterOneInGraceShowsItsCloseIconAgain() {
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val select = TestBookSelectViewModel(TestBookSelectRepo(activity.resources), CourseTimelineService(activity.resources))
        // One holder is bound twice, as a reused row is.
        val card = PendingInstalmentViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), "SelectTab")
        // The same card shows a plan 30 hours overdue (in its grace), then one due in 9 hours.
        listOf(-30L, 9L).forEach { hours ->
            val due = DateUtils3.toRFC3339(Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(hours)))
            // Each bind gets a new EmiAccessSharedViewModel while the select view model is shared.
            card.bind(Gson().fromJson("""{"_id":"p1","productId":"c1","productName":"Algebra","pendingAmount":1000,"gracePeriod":2,
                "duePayments":["i1"],"instalmentPayments":[{"instalmentId":"i1","installmentNumber":1,"dueOn":"$due","status":"unpaid","amount":1000}]}""",
                InstalmentDetails::class.java), select, EmiAccessSharedViewModel(activity.resources))
        }
        // Only the final visibility is checked, so the second bind must set crossIv VISIBLE
        // whatever the first left.
        assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.crossIv).visibility)
    }
}
