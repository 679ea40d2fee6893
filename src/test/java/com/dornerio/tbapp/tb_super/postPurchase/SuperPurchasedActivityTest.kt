package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Intent
import android.os.Looper
import app.garrirex.SuperPurchasedFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperPurchasedActivityTest {

    @Test
    fun aPurchasedGoalOpensItsPageWithTheGoalAndTab() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, SuperPurchasedActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("selected_tab", "courses")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        assertEquals("courses", page.requireArguments().getString("selected_tab"))
    }
}
