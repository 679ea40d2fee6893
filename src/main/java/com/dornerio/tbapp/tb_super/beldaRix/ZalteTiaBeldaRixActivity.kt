/*
 * Hosts a GoalFragment in the free_lessons_fragment container and hands it the launch intent's
 * extras bundle unchanged, so the goal id that launch stores under "goal_id" reaches the fragment.
 * On first creation init reads the goal id and then adds the fragment.
 */
package com.dornerio.tbapp.tb_super.beldaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.goal.GoalFragment
import app.ui.ext.addFragmentAnimated
import binding.ActivityZalteTiaBeldaRixBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R

class ZalteTiaBeldaRixActivity : BaseActivity() {
    companion object Launcher {
        fun launch(goalId: String, context: Context) {
            context.startActivity(Intent(context, ZalteTiaBeldaRixActivity::class.java).apply {
                putExtra("goal_id", goalId)
            })
        }
    }

    private lateinit var binding: ActivityZalteTiaBeldaRixBinding

    /**
     * Stays unset if the intent carries no "goal_id" extra, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goalId: String

    private fun loadGoalIdFromIntent() {
        intent?.extras?.also { extras ->
            if (extras.containsKey("goal_id")) {
                // The key can be present with a null value, and then the !! throws a
                // NullPointerException.
                goalId = extras.getString("goal_id")!!
            }
        }
    }

    private fun init() {
        loadGoalIdFromIntent()
        initFragment()

    }

    private fun initFragment() {
        val extras = intent.extras
        // With no extras at all, no fragment is added and the container stays empty.
        extras?.also { bundle ->
            addFragmentAnimated(
                    this,
                    R.id.free_lessons_fragment,
                    GoalFragment.newInstance(bundle),
                    "ZalteTiaBeldaRixFragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_coaching_free_lessons)
        // After a recreation the restored fragment is already there; only the goal id is read.
        if (savedInstanceState == null) init() else loadGoalIdFromIntent()
    }

}
