package dashboard.settings

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassSettingsFragmentTest {

    @Test
    fun withNoPassTheTabOffersToBuyOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = PassSettingsFragment.newInstance(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("--", view.findViewById<TextView>(R.id.days_remaining_value).text.toString())
        assertEquals("--", view.findViewById<TextView>(R.id.expiry_date_value).text.toString())
        assertEquals(
            app.getString(com.dornerio.tbapp.resource_module.R.string.buy_tbpass_settings),
            view.findViewById<TextView>(R.id.renewOrBuy).text.toString()
        )
    }
}
