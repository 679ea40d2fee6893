package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The announcements of a purchased goal.
 */
class SuperAnnouncementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Announcements\n" + (intent.getStringExtra("goal_title") ?: "") })
    }

    companion object {
        fun launch(context: Context, goalId: String, goalTitle: String) {
            context.startActivity(
                Intent(context, SuperAnnouncementActivity::class.java)
                    .putExtra("goal_id", goalId)
                    .putExtra("goal_title", goalTitle)
            )
        }
    }
}
