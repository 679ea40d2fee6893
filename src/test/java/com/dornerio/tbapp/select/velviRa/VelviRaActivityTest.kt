/*
 * Drives VelviRaActivity and its VelviRaFragment through course launches backed by a MockWebServer
 * that serves JSON from a temporary folder, and binds VelviRaViewHolder rows directly. Setup
 * starts the server, points ServerAddress.SETTING at it and initialises AppContextHolder, AppPrefs
 * and the remote config on AnalyticsCallbacks; teardown clears the property and stops the server.
 * Each launch test calls a VelviRaActivity launch helper on a plain FragmentActivity and rebuilds
 * the activity from the recorded intent. It then polls with idleUntil until the content, error or
 * no-network state shows. The holder tests bind two items in turn into one holder and check the
 * second bind's result.
 */
package com.dornerio.tbapp.select.velviRa

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.velvira.EmiOptionsBottomSheet
import app.velvira.VelviRaEnrollDialog
import app.velvira.VelviRaFragment
import app.velvira.curriculum.CurriculumSelectionHolder
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import velvira.VelviRaListener
import velvira.VelviRaViewHolder
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VelviRaActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Assigned during setup, so it is set before any activity in these tests is built.
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes a JSON body at a path under the temporary root and creates any parent folders.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Each pass runs main-looper tasks and then sleeps 20 ms, until condition holds or 20 seconds
     * pass. It returns without failing on timeout, so every caller asserts afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCourseCardOpensTheCoursesSellingPageWithItsRowsPriceAndEnrollSheet() {
        Online.mark()
        // Product c1 has cost 750, old cost 1000, one EMI, a class feature and a curriculum. These
        // feed the title, price, EMI label and three detail rows asserted below.
        write(
            "api/v2_1/products/c1.json",
            """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths Foundation","cost":750,"oldCost":1000,
               "availTill":"2027-01-01T00:00:00","emis":[{"emiId":"e1","raisePercentage":0,"emiPaymentStructures":[]}],
               "classInfo":{"classFeature":{"text":"Live classes","features":[]}},
               "classProperties":{"curriculum":{"_id":"cu1","title":"Syllabus","url":"https://files.example/s.pdf","downloadFileName":"s.pdf"}}}}}"""
        )
        // The student-coupons path is answered with a bare success body alongside the product.
        write("api/v2/student-coupons.json", """{"success":true}""")
        // A course card's open (ClassItemViewHolder).
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // launchCourse only starts an intent from opener. The activity is then built from
        // shadowOf(opener).nextStartedActivity so it receives those extras.
        VelviRaActivity.launchCourse(opener, "c1", fromScreen = "Live Courses")
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        // After setup the fragment sits in R.id.frameLayout; requireView throws if it has no view.
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment
        val view = page.requireView()
        idleUntil { view.findViewById<View>(R.id.content).visibility == View.VISIBLE }

        assertEquals("Maths Foundation", view.findViewById<TextView>(R.id.course_title_tv).text.toString())
        assertEquals("\u20B9750", view.findViewById<TextView>(R.id.offer_price_tv).text.toString())
        assertEquals("No-cost EMI available", view.findViewById<TextView>(R.id.emi_button).text.toString())
        // The course's row, its features and its curriculum.
        val rows = view.findViewById<RecyclerView>(R.id.course_details_rv)
        // The three items are the course row, the features row and the curriculum row.
        assertEquals(3, rows.adapter!!.itemCount)
        // The course's row and its features' row, each as tall as its content, one under the other.
        val (course, features) = listOf(rows.getChildAt(0), rows.getChildAt(1))
        assertTrue(course.height in 1 until rows.height && features.height in 1 until rows.height && features.top >= course.bottom)
        // A positive width for the overview title shows that the features row's content was
        // measured, and not only attached.
        assertTrue(features.findViewById<View>(R.id.overview_title_tv).width > 0)
        // The curriculum row may be off screen, so the list is scrolled and the looper drained
        // before its holder is looked up.
        rows.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows.findViewHolderForAdapterPosition(2) is CurriculumSelectionHolder)
        view.findViewById<View>(R.id.enroll_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the enroll click and a drained looper, the dialog must be in the fragment's child
        // manager under the VelviRaEnrollDialog tag.
        assertTrue(page.childFragmentManager.findFragmentByTag("VelviRaEnrollDialog") is VelviRaEnrollDialog)
    }

    @Test
    fun aReferredCourseThatCannotBeLoadedShowsTheNoNetworkState() {
        // ReferralChannelHandler's launch with the course's params; the folder answers nothing.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // Online.mark() is not called here and no product file is written. The params carry course
        // c1, coupon SAVE10 and a true skill-course flag.
        VelviRaActivity.launch(opener, VelviRaStartParams("c1", false, "SAVE10", isSkillCourse = true))
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment
        // The start params reach the fragment as its course_id and coupon_code arguments.
        assertEquals("c1", page.requireArguments().getString("course_id"))
        assertEquals("SAVE10", page.requireArguments().getString("coupon_code"))
        val noNetwork = page.requireView().findViewById<View>(R.id.no_network_state)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        // The page must still be resumed while it shows the no-network state with the content
        // hidden.
        assertTrue(page.isResumed)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.content).visibility)
    }

    @Test
    fun aCourseTheServerDoesNotAnswerShowsTheErrorState() {
        Online.mark()
        // Only the coupons file is written, so the product request for c1 has no file to serve.
        // The page must end in the error state with the loading state gone.
        write("api/v2/student-coupons.json", """{"success":true}""")
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        VelviRaActivity.launchCourse(opener, "c1", fromScreen = "Live Courses")
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        val view = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment).requireView()
        val error = view.findViewById<View>(R.id.error_state)
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loading_state).visibility)
    }

    @Test
    fun payingInEmiFromTheOptionsOpenedASecondTimeTakesTheFirstEmi() {
        Online.mark()
        // EMI e1 totals 800, paid as two instalments of 400, against a cost of 750.
        write(
            "api/v2_1/products/c1.json",
            """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths","cost":750,"oldCost":1000,"availTill":"2027-01-01T00:00:00",
               "emis":[{"emiId":"e1","totalAmount":800,"raisePercentage":0,"emiPaymentStructures":[{"amount":400},{"amount":400}]}]}}}"""
        )
        write("api/v2/student-coupons.json", """{"success":true}""")
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        VelviRaActivity.launchCourse(opener, "c1", fromScreen = "Live Courses")
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment
        idleUntil { page.requireView().findViewById<View>(R.id.content).visibility == View.VISIBLE }
        // Each call clicks the EMI button, advances the main looper clock by one second and
        // returns the sheet under the EmiOptions tag. The cast throws if no sheet is shown.
        val openOptions = {
            page.requireView().findViewById<View>(R.id.emi_button).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            page.childFragmentManager.findFragmentByTag("EmiOptions") as EmiOptionsBottomSheet
        }
        // The first sheet is closed before the second open, so payInEmiCl is clicked on the sheet
        // shown by the second open.
        openOptions().binding.closeIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        openOptions().binding.payInEmiCl.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After paying in EMI, the first EMI in the product of the activity's payment response
        // must be marked selected.
        val paid = activity.getPaymentResponse() as CourseResponse
        assertTrue(paid.data.product.emis!!.first().isSelected)
    }

    @Test
    fun aCourseRowRecycledFromASkillCourseShowsItsTagAndDateWithNoGreenBackground() {
        // The holder's layout is inflated with the app theme applied through a ContextThemeWrapper
        // over the application.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = VelviRaViewHolder.create(LayoutInflater.from(context), FrameLayout(context), context)
        val listener = object : VelviRaListener { override fun onItemClick() {} }
        // A skill course is bound first. Then a course is bound with liveTag 30 and a start date
        // later than currTime, and the second bind must leave the tag and date visible.
        holder.bindCourse(listener, VelviRaInfo("s1", "Excel", isSkillCourse = true), false)
        holder.bindCourse(listener, VelviRaInfo("c1", "Maths", liveTag = "30", startDate = "2025-01-10T00:00:00",
            currTime = "2025-01-01T00:00:00"), false)

        val tag = holder.itemView.findViewById<TextView>(R.id.live_duration_count_tv)
        val date = holder.itemView.findViewById<TextView>(R.id.course_start_date_tv)
        assertEquals(View.VISIBLE to View.VISIBLE, tag.visibility to date.visibility)
        // A null background means the tag view has no background set after the second bind.
        assertEquals(null, tag.background)
    }

    @Test
    fun aCourseRowRecycledFromAClosedCourseShowsNoneOfItsTagOrDate() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = VelviRaViewHolder.create(LayoutInflater.from(context), FrameLayout(context), context)
        val listener = object : VelviRaListener { override fun onItemClick() {} }
        // A course with enrollment over and a last enrollment date is bound first. Then a course
        // with no tag or date fields is bound, and both texts must end empty.
        holder.bindCourse(listener, VelviRaInfo("c0", "Physics", enrollmentOver = true, lastEnrollmentDate = "2025-01-05T00:00:00"), false)
        holder.bindCourse(listener, VelviRaInfo("c1", "Maths"), false)

        val tag = holder.itemView.findViewById<TextView>(R.id.live_duration_count_tv)
        val date = holder.itemView.findViewById<TextView>(R.id.course_start_date_tv)
        assertEquals("" to "", tag.text.toString() to date.text.toString())
    }
}
