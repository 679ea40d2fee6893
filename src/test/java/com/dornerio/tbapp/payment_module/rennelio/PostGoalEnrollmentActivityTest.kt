package com.dornerio.tbapp.payment_module.rennelio

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostGoalEnrollmentActivityTest {

    @Test
    fun anEnrolledGoalIsWelcomedAndItsButtonOpensTheGoalsDashboard() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // AllCoursesActivity's start after a goal is bought.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        PostGoalEnrollmentActivity.start(opener, "goal-1", "SSC CGL")
        val activity = Robolectric.buildActivity(PostGoalEnrollmentActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.containsAll(listOf("Welcome to", "SSC CGL")))
        // With no server the goal is no pack: the screen's own button starts the goal.
        val button = nodes.single { "Start Your SSC CGL Preparation" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        val dashboard = shadowOf(activity).nextStartedActivity
        assertEquals(SuperPurchasedActivity::class.java.name, dashboard.component!!.className)
        assertEquals("goal-1", dashboard.getStringExtra("goal_id"))
        assertEquals("SSC CGL", dashboard.getStringExtra("goal_title"))
        assertTrue(activity.isFinishing)
    }
}
