package com.dornerio.tbapp.select.velviRa

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.velvira.VelviRaEnrollDialog
import app.velvira.VelviRaFragment
import app.velvira.VelviRaViewModel
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.ClassFeature
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.network.RequestResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VelviRaActivityTest {

    @Test
    fun aReferredCourseOpensItsSellingPageWhichWithNoNetworkShowsTheNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // ReferralChannelHandler's (and the scholarship reward's) launch with the course's params.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        VelviRaActivity.launch(opener, VelviRaStartParams("c1", false, "SAVE10", isSkillCourse = true))
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment
        assertEquals("c1", page.requireArguments().getString("course_id"))
        assertEquals("SAVE10", page.requireArguments().getString("coupon_code"))
        val noNetwork = page.requireView().findViewById<View>(R.id.no_network_state)
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(page.isResumed)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.content).visibility)
    }

    @Test
    fun aLoadedCourseShowsItsTitlePriceAndRowsAndItsEnrollButtonOpensTheEnrollSheet() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        VelviRaActivity.launchCourse(opener, "c1", fromScreen = "Live Courses")
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as VelviRaFragment
        val course = Gson().fromJson(
            """{"data":{"product":{"_id":"c1","titles":"Maths","cost":750,"oldCost":1000,"availTill":"2027-01-01T00:00:00",
               "emis":[{"emiId":"e1","raisePercentage":0}]}}}""",
            CourseResponse::class.java
        )
        val rows = arrayListOf<Any>(
            VelviRaInfo(courseId = "c1", title = "Maths"),
            ClassFeature(null, "Live classes"),
            CurriculumAndSelection(Curriculum(id = "cu1", title = "Syllabus", url = "https://files.example/s.pdf", downloadFileName = "s.pdf"), null)
        )
        ViewModelProvider(page)[VelviRaViewModel::class.java].velviRaLiveData.value =
            RequestResult.Success(VelviRaResponse(course, null, null, null, rows, false, null, "Valid for a year"))
        shadowOf(Looper.getMainLooper()).idle()

        val view = page.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.content).visibility)
        assertEquals("Maths", view.findViewById<TextView>(R.id.course_title_tv).text.toString())
        assertEquals("\u20B9750", view.findViewById<TextView>(R.id.offer_price_tv).text.toString())
        assertEquals("No-cost EMI available", view.findViewById<TextView>(R.id.emi_button).text.toString())
        assertEquals(3, view.findViewById<RecyclerView>(R.id.course_details_rv).adapter!!.itemCount)
        assertEquals(3, view.findViewById<RecyclerView>(R.id.course_details_rv).childCount)
        view.findViewById<View>(R.id.enroll_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.findFragmentByTag("VelviRaEnrollDialog") is VelviRaEnrollDialog)
    }
}
