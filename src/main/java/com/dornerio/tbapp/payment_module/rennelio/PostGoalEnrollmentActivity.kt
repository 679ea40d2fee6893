package com.dornerio.tbapp.payment_module.rennelio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The screen after a goal is bought: the goal (goalId, goalTitle) that was enrolled in, shown with
 * what it was opened with.
 */
class PostGoalEnrollmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
    }

    companion object PostGoalLauncher {
        fun start(context: Context, goalId: String?, goalTitle: String?, isFromPayment: Boolean = true) {
            context.startActivity(
                Intent(context, PostGoalEnrollmentActivity::class.java)
                    .putExtra("goal_id", goalId).putExtra("goal_title", goalTitle)
                    .putExtra("is_from_payment", isFromPayment)
            )
        }

        fun launch(context: Context, goalId: String?, goalTitle: String?) {
            start(context, goalId, goalTitle)
        }
    }
}
