package com.dornerio.tbapp.payment_module.rennelio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.compose.ThemedContent
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import rennelio.CountDownTimerViewModel
import rennelio.GoalEnrollmentScreen

/**
 * The screen after a goal is bought: the welcome page of the goal (goalId, goalTitle) that was
 * enrolled in (rennelio GoalEnrollmentScreen), with what it unlocks or, for a pack, its goals. Its
 * button (a pack goal's Explore) opens that goal's dashboard.
 */
class PostGoalEnrollmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val goalId = intent.getStringExtra("goal_id").orEmpty()
        val goalTitle = intent.getStringExtra("goal_title").orEmpty()
        val viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(CountDownTimerViewModel::class) { CountDownTimerViewModel(goalId) }
        )[CountDownTimerViewModel::class.java]
        viewModel.loadGoal()
        setContent {
            ThemedContent {
                // A caller without the title (TestAttemptActivity) gets the loaded goal's.
                val title = goalTitle.ifEmpty { viewModel.getGoalTitle() }
                GoalEnrollmentScreen(goalId, title, viewModel) { id ->
                    val packGoal = viewModel.getPackGoals().firstOrNull { it.goalId == id }
                    SuperPurchasedActivity.launch(this, id, packGoal?.goalProperties?.title ?: title)
                    finish()
                }
            }
        }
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
