package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.pelvaLin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

/**
 * The help page of a purchased goal ("all about" the goal's subscription): the goal's title over
 * SuperHelpFragment, which shows the goal's stories as the options menu's story row.
 */
class PelvaLinActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        val goalId = intent.getStringExtra("goal_id") ?: ""
        val goalTitle = intent.getStringExtra("goal_title") ?: ""
        setToolBarTitle(goalTitle, null)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_fl, SuperHelpFragment.newInstance(goalId, goalTitle))
                .commit()
        }
    }

    companion object {
        fun launch(context: Context, goalId: String, goalTitle: String) {
            context.startActivity(
                Intent(context, PelvaLinActivity::class.java)
                    .putExtra("goal_id", goalId)
                    .putExtra("goal_title", goalTitle)
            )
        }
    }
}
