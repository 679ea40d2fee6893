package app.select.holders

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.payment.card.AllPaymentFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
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
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

/** The select tab's pending-instalment card, its Pay tapped as a signed-in student taps it. */
@RunWith(RobolectricTestRunner::class)
class PendingInstalmentViewHolderTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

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

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun tap(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun payOnTheCardOpensThePaymentOfTheDueInstalment() {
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
        // Two plans; the card shows the first, whose second instalment falls due in two days.
        val due = DateUtils3.formatDate(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        write("api/v2/students/emi/pending.json", """{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra",
            "totalCost":3000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[
            {"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"i2","installmentNumber":2,"dueOn":"$due","status":"unpaid","amount":1000},
            {"instalmentId":"i3","installmentNumber":3,"dueOn":"2030-01-05T00:00:00.000Z","status":"unpaid","amount":1000}]},
            {"_id":"p2","productId":"c2","productName":"Geometry","totalCost":2000,"paidAmount":1000,"pendingAmount":1000,"gracePeriod":2,
            "duePayments":["j2"],"instalmentPayments":[{"instalmentId":"j1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid","amount":1000},
            {"instalmentId":"j2","installmentNumber":2,"dueOn":"$due","status":"unpaid","amount":1000}]}]}""")
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","cost":1499,"oldCost":2999,"isJuspayTrans":true}}}""")
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.select_courses_rl).performClick()
        var card: PendingInstalmentViewHolder? = null
        idleUntil {
            val select = activity.supportFragmentManager.fragments.filterIsInstance<TestBookSelectFragment>().singleOrNull()
            card = select?.binding?.listView?.findViewHolderForAdapterPosition(0) as? PendingInstalmentViewHolder
            card != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(activity.window.decorView, card!!.itemView.findViewById(com.dornerio.tbapp.select.R.id.payTv))

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val page = payment.supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
        val choice = page.binding.instalmentLayout
        idleUntil { choice.llRemaining.isShown }
        val decor = payment.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // The choice offers the due instalment at its amount, beside the rest of the plan.
        assertEquals("Pay instalment 2", choice.nextInstalmentTv.text.toString())
        assertEquals("₹ 1000.0", choice.tvNextInstalmentPrice.text.toString())
        assertEquals("₹ 2000.0", choice.tvTvPayRemainingPrice.text.toString())
        assertTrue(choice.nextInstalmentTv.width > 0 && choice.tvNextInstalmentPrice.width > 0 && choice.btnContinue.height > 0)

        // Continue with the due instalment: it is what the page now asks to pay.
        tap(decor, choice.btnContinue)
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val b = page.binding
        assertEquals(listOf("Pay instalment 2", "₹ 1000.0", "₹ 1000.0"),
            listOf(b.tvPaymentPartTitle, b.tvPaymentPartPrice, b.tvFinalPrice).map { it.text.toString() })
        assertTrue(!choice.llRemaining.isShown && b.tvPaymentPartTitle.isShown && b.tvPaymentPartPrice.width > 0 && b.tvFinalPrice.width > 0)
    }
}
