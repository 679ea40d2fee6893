/*
 * Two Robolectric checks of the pass settings screen. The first adds PassSettingsFragment with no
 * pass to a plain activity and expects placeholder figures, labels to the left of their values,
 * and a buy prompt. The second stores a student whose global pass expires ten days out, opens
 * DashboardActivity on its settings page and selects the third tab, then reads the days and date.
 * It rewrites the stored expiry into the past and cycles the activity through stop and restart,
 * expecting "0 days" and "Expired".
 */
package dashboard.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import com.google.android.material.tabs.TabLayout
import instances.GSONInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PassSettingsFragmentTest {

    @Test
    fun withNoPassTheTabOffersToBuyOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // newInstance(null) is the no-pass case, in which both figures fall back to "--".
        val fragment = PassSettingsFragment.newInstance(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        // An exact 1080 by 1920 layout gives the views real widths, so their left and right edges
        // can be compared.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        assertEquals("--", view.findViewById<TextView>(R.id.days_remaining_value).text.toString())
        assertEquals("--", view.findViewById<TextView>(R.id.expiry_date_value).text.toString())
        // Each figure stands on the right of its label.
        val labels = listOf(R.id.days_remaining_value, R.id.expiry_date_value).map { id ->
            val value = view.findViewById<TextView>(id)
            // Child 0 of each value's parent is taken as its label, which relies on the label and
            // value sharing a parent with the label first.
            val label = (value.parent as ViewGroup).getChildAt(0) as TextView
            assertTrue(label.width > 0 && value.width > 0 && label.right <= value.left)
            label.text.toString()
        }
        assertEquals(listOf("Days remaining", "Expiry date"), labels)
        assertEquals(
            app.getString(com.dornerio.tbapp.resource_module.R.string.buy_tbpass_settings),
            view.findViewById<TextView>(R.id.renewOrBuy).text.toString()
        )
    }

    @Test
    fun aRunningPassReadsItsDaysAndExpiryAndOnceItHasRunOutReadsExpired() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        // Truncating to whole seconds keeps the instant's ISO text in the student JSON free of
        // fractions of a second.
        val expiry = Instant.now().plus(Duration.ofDays(10)).truncatedTo(ChronoUnit.SECONDS)
        // passUntil replaces the saved student with one parsed from JSON whose
        // globalPassExpiry.expiry is the given instant's ISO text.
        val passUntil = { at: Instant -> AppPrefs.saveStudent(GSONInstance.getInstance().fromJson("""{"_id":"s1","globalPassExpiry":{"_id":"g1","expiry":"$at"}}""", Student::class.java)) }
        passUntil(expiry)
        // The drawer's settings row (its link names the page), then its Pass tab.
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
        val settings = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
        // Tab index 2 is the third tab, the Pass tab.
        settings.get().findViewById<TabLayout>(R.id.tl_settings_tab).getTabAt(2)!!.view.performClick()
        // Idling the main looper lets the tab switch and its fragment work finish before the views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val days = settings.get().findViewById<TextView>(R.id.days_remaining_value)
        val date = settings.get().findViewById<TextView>(R.id.expiry_date_value)
        assertEquals("10 days", days.text.toString())
        // The expected text uses SimpleDateFormat with the default locale and time zone, the same
        // ones the screen runs under.
        assertEquals(SimpleDateFormat("MMM dd, yyyy hh:mm a").format(Date.from(expiry)), date.text.toString())

        // The pass runs out while the student is away; back on the tab it reads expired.
        passUntil(Instant.now().minus(Duration.ofDays(3)))
        // Cycling through pause, stop, restart and resume sends the tab through its resume path
        // again, where it has to reread the stored student.
        settings.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // An expiry three days past reads "0 days", not a negative count.
        assertEquals("0 days", days.text.toString())
        assertEquals("Expired", date.text.toString())
        val label = (date.parent as ViewGroup).getChildAt(0) as TextView
        assertEquals("Expiry date", label.text.toString())
        // The longer "Expired" text must stay visible, right of its label and inside the window
        // width.
        assertTrue(date.isShown && label.width > 0 && label.right <= date.left && date.right <= settings.get().window.decorView.width)
        settings.pause().stop().destroy()
    }
}
