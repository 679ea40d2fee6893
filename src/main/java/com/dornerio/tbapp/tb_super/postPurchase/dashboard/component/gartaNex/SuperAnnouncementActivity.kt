/*
 * Shows a goal's announcements in GartaNexFragment, which is handed the whole extras bundle. The
 * toolbar shows the announcement string with the goal_title extra as its second argument. launch
 * writes goal_id and goal_title.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import gartanex.GartaNexFragment

/**
 * The announcements of a purchased goal (GartaNexFragment), which reads goal_id and goal_title
 * from the extras.
 */
class SuperAnnouncementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // If goal_title is missing, null is passed as the second title.
        setToolBarTitle(getString(R.string.announcement_title), intent.getStringExtra("goal_title"))
        if (savedInstanceState == null) {
            // The fragment is added only on first creation. An intent with no extras passes an
            // empty Bundle.
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, GartaNexFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        /**
         * Both values are required, so launch always writes both extras.
         */
        fun launch(context: Context, goalId: String, goalTitle: String) {
            context.startActivity(
                Intent(context, SuperAnnouncementActivity::class.java)
                    .putExtra("goal_id", goalId)
                    .putExtra("goal_title", goalTitle)
            )
        }
    }
}
