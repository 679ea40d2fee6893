package referral

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import instances.GSONInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferralsFragmentTest {

    @Test
    fun aStudentWithAVerifiedMobileIsNotAskedToAddOne() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        // The student as the sign-in saves them (api/v2/students/me).
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha","mobile":"9876543210","mobileVerified":"9876543210"}""", Student::class.java))
        // The drawer's referral row (its link names the page).
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/referral")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Your number +9876543210 is verified. Change",
            activity.findViewById<TextView>(R.id.verify_phone_text).text.toString())
    }
}
