/*
 * Hosts GoalSubscriptionFragment for the goal in the goal_id extra. The companion launchers write
 * the extras: start sets source, and launchExamWithCoupon sets coupon_code. The fragment gets the
 * coupon, and it is told it came from a deep link only when source is exactly "Deeplink".
 */
package com.dornerio.tbapp.tb_super.ui.goalsubscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.goal.subscription.GoalSubscriptionFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A goal's subscription plans (GoalSubscriptionFragment, the page the goal's bottom sheet also
 * shows), for the goal it was opened for; opened from a deep link, the page knows it.
 */
class GoalSubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_subscription)
        // On recreation the restored fragment is kept instead of being replaced.
        if (savedInstanceState == null) {
            // goalTitle and subIds are always empty, and missing extras become empty strings.
            // Without a source extra, as after launchExamWithCoupon, isDeeplink is false.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.goal_subscription_fragment_container,
                    GoalSubscriptionFragment.newInstance(
                        goalId = intent.getStringExtra("goal_id").orEmpty(),
                        goalTitle = "",
                        subIds = "",
                        couponCode = intent.getStringExtra("coupon_code").orEmpty(),
                        isDeeplink = intent.getStringExtra("source") == "Deeplink",
                    )
                )
                .commit()
        }
    }

    companion object {
        /**
         * No coupon_code is written here, so the fragment receives an empty coupon.
         */
        fun start(context: Context, goalId: String, from: String, source: String) {
            val intent = Intent(context, GoalSubscriptionActivity::class.java)
                .putExtra("goal_id", goalId)
                .putExtra("from", from)
                .putExtra("source", source)
            context.startActivity(intent)
        }

        /** The goal's plans with [couponCode] to apply. */
        fun launchExamWithCoupon(context: Context, goalId: String, couponCode: String, from: String) {
            // No source is written here, so the page never opens as a deep link.
            val intent = Intent(context, GoalSubscriptionActivity::class.java)
                .putExtra("goal_id", goalId)
                .putExtra("from", from)
                .putExtra("coupon_code", couponCode)
            context.startActivity(intent)
        }
    }
}
