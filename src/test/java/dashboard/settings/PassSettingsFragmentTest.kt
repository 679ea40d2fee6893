package dashboard.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        assertEquals("--", view.findViewById<TextView>(R.id.days_remaining_value).text.toString())
        assertEquals("--", view.findViewById<TextView>(R.id.expiry_date_value).text.toString())
        // Each figure stands on the right of its label.
        val labels = listOf(R.id.days_remaining_value, R.id.expiry_date_value).map { id ->
            val value = view.findViewById<TextView>(id)
            val label = (value.parent as ViewGroup).getChildAt(0) as TextView
            assertTrue(label.width > 0 && value.width > 0 && label.right <= value.left)
            label.text.toString()
        }
        assertEquals(listOf("Days remaining", "Expires on"), labels)
        assertEquals(
            app.getString(com.dornerio.tbapp.resource_module.R.string.buy_tbpass_settings),
            view.findViewById<TextView>(R.id.renewOrBuy).text.toString()
        )
    }
}
