/*
 * Shows GoalSearchFragment in R.id.container of the search layout.
 */
package com.dornerio.tbapp.tb_super.goalsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.goalsearch.GoalSearchFragment
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class SearchGoalActivity : BaseActivity() {
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchGoalActivity::class.java).apply {
                // Android requires this flag to start an activity from a non-Activity context,
                // such as the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goal)
        // A recreated activity already has the restored fragment, so adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            addFragmentAnimated(this, R.id.container, GoalSearchFragment.create(),GoalSearchFragment.tag())
        }
    }
}
