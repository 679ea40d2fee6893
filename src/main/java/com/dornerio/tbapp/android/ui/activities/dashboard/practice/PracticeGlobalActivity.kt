package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The old practice section, opened from the study tab's "go to old practice" row.
 */
class PracticeGlobalActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Practice" })
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PracticeGlobalActivity::class.java))
        }
    }
}
