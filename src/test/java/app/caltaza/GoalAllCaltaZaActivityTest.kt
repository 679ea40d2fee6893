/*
 * Checks GoalAllCaltaZaActivity under Robolectric. The first test starts it with goal extras and
 * expects an AllCaltaZaFragment in its container whose arguments repeat those extras. The second
 * shows a GoalSubscriptionDialogFragment over that page, recreates the activity, and expects no
 * fragment with the dialog's tag in the new activity.
 */
package app.caltaza

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import goal.GoalPageHeader
import liveseriesmodel.GoalCaltaZaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zaltetia.viewmodel.ZalteTiaViewModel

@RunWith(RobolectricTestRunner::class)
class GoalAllCaltaZaActivityTest {

    @Test
    fun theActivityOpensTheLiveSeriesPageOfItsGoal() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, GoalAllCaltaZaActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("pitch_light_image", "light.png")
            .putExtra("selected_filter_key", "maths")
        val activity = Robolectric.buildActivity(GoalAllCaltaZaActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager
            .findFragmentById(R.id.goal_live_series_list_fragment_container) as AllCaltaZaFragment
        val args = page.requireArguments()
        assertEquals("goal1", args.getString("goal_id"))
        assertEquals("SSC CGL", args.getString("goal_title"))
        assertEquals("light.png", args.getString("pitch_light_image"))
        // No pitch_dark_image extra was put on the intent, yet the argument reads as an empty
        // string rather than null.
        assertEquals("", args.getString("pitch_dark_image"))
        assertEquals("maths", args.getString("selected_filter_key"))
    }

    @Test
    fun aLiveSeriesDialogOpenWhenTheActivityIsRecreatedClosesInsteadOfCrashing() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, GoalAllCaltaZaActivity::class.java).putExtra("goal_id", "goal1")
        val controller = Robolectric.buildActivity(GoalAllCaltaZaActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager
            .findFragmentById(R.id.goal_live_series_list_fragment_container) as AllCaltaZaFragment
        // ViewModelProvider(page) scopes the view model to the page fragment.
        val viewModel = ViewModelProvider(page)[ZalteTiaViewModel::class.java]
        // The dialog receives its view model, item and header through its constructor and is shown
        // on the page's parent fragment manager under a fixed tag.
        GoalSubscriptionDialogFragment(viewModel, GoalCaltaZaItem("s1", "Maths Live", null, null), GoalPageHeader("goal1", "SSC CGL"))
            .show(page.parentFragmentManager, "TestDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.parentFragmentManager.findFragmentByTag("TestDialogFragment"))

        // recreate() destroys the activity and builds a new one from its saved state; the dialog's
        // tag must then be absent from the new activity's manager.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(recreated.supportFragmentManager.findFragmentByTag("TestDialogFragment"))
    }
}
