package com.dornerio.tbapp.tb_super.ui.goalsubscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A goal's subscription plans; it shows the goal it was opened for.
 */
class GoalSubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("goal_id")
        })
    }

    companion object {
        fun start(context: Context, goalId: String, from: String, source: String) {
            val intent = Intent(context, GoalSubscriptionActivity::class.java)
                .putExtra("goal_id", goalId)
                .putExtra("from", from)
                .putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
