/*
 * Checks that the intent built by GoalSubscriptionActivity.start, captured from a plain opener
 * activity rather than written by hand, opens the goal's subscription page. The fragment's
 * arguments must hold the goal id and a set deeplink flag.
 */
package com.dornerio.tbapp.tb_super.ui.goalsubscription

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.goal.subscription.GoalSubscriptionFragment
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalSubscriptionActivityTest {

    @Test
    fun theRoutersGoalPlansOpenTheGoalsSubscriptionPage() {
        // The intent the router's START_GOAL_SUBS_PLAN_ACTIVITY builds.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        GoalSubscriptionActivity.start(opener, goalId = "goal-1", from = "deeplink_page", source = "Deeplink")
        // Robolectric records the activity start instead of launching it. The recorded intent then
        // builds the real activity, so the test covers the extras that start() puts in as well.
        val intent: Intent = shadowOf(opener).nextStartedActivity
        val activity = Robolectric.buildActivity(GoalSubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager
            .findFragmentById(R.id.goal_subscription_fragment_container) as GoalSubscriptionFragment
        val args = page.requireArguments()
        assertEquals("goal-1", args.getString("goal_id"))
        assertTrue(args.getBoolean("is_deeplink"))
    }
}
