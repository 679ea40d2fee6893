/*
 * Drives CartActivity against a MockWebServer whose DataFolderDispatcher answers from JSON files
 * written into a temporary folder. It checks the course title, the coupon price, the coupon line
 * and the button layout once the coupon's price arrives. Each test starts the server and points
 * ServerAddress.SETTING at it before any activity is built, so that order must hold. After the pay
 * tap, the test drains the recorded requests to check the payment log query and the payment event
 * body. It then checks the error toast and that the cart stays open with a cancelled result.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class CartActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit 4 makes a new instance of the class for each test method, so every test gets a fresh
     * server and a fresh folder.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start(), and it is built over the rule's folder, which
        // exists by the time @Before runs.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // server.url("/") is the base URL with the port the server picked on start, so this must
        // run after start().
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        // The property is cleared before shutdown so that a later test does not inherit this
        // server's address.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Missing parent folders are created before writing; parentFile is not null because every path
     * used here has a folder part.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Idles the main looper every 20 ms until the condition holds or 20 seconds pass; the sleep
     * lets background work progress between idles. On timeout it returns without failing, so the
     * assertions that follow report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCartPaysForTheCourseWithItsCouponAndStaysUnpaidWhenThePaymentIsRefused() {
        write("api/v2.1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths Foundation","cost":499,"oldCost":999}}}""")
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"u1","mobileVerified":"9876543210"}}""")
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"c1","cost":399,"oldCost":999}],"coupon":{}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // As the course dashboard opens it once its course is loaded and the coupon applied.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = CartActivity.createCartActivity(from).putExtra("course_id", "c1").putExtra("coupon_code", "SAVE10")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()

        val pay = activity.findViewById<Button>(R.id.cart_pay_button)
        // The coupon's price, as the server checks the code for the course.
        idleUntil { pay.text == "Pay ₹399" }
        assertEquals("Maths Foundation", activity.findViewById<TextView>(R.id.cart_course_title).text)
        assertEquals("Pay ₹399", pay.text)
        val coupon = activity.findViewById<TextView>(R.id.cart_coupon_tv)
        assertEquals("Coupon SAVE10 applied", coupon.text.toString())
        // isShown with a non-zero height shows the coupon line is laid out, and pay.top >=
        // coupon.bottom shows the button sits below it.
        assertTrue(coupon.isShown && coupon.height > 0 && pay.top >= coupon.bottom)

        pay.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // takeRequest waits up to one second per call and returns null once nothing more arrives,
        // which ends the sequence; the list holds every recorded request in arrival order.
        val requests = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.toList()
        // single fails if the payment log was requested zero times or more than once; server.url
        // turns the path and its query back into an HttpUrl so that queryParameter can read it.
        val payment = server.url(requests.map { it.path.orEmpty() }.single { it.startsWith("/api/v2/payment/log") })
        assertEquals(listOf("c1", "SAVE10"), listOf(payment.queryParameter("products"), payment.queryParameter("coupon")))
        // The payment's event names the course.
        val event = JSONObject(requests.single { it.path!!.startsWith("/api/v1/initiate-payment") }.body.readUtf8())
        assertEquals(listOf("c1", "selectCourse", "SAVE10"), listOf(event.getString("pid"), event.getString("pType"), event.getString("code")))
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
