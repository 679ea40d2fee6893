package com.dornerio.tbapp.android.ui.activities.nordarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The explore exams screen that the student's exam list's "more exams" card opens. Its list
 * (explore_exams_fragment's rows) is in no file yet: it shows the screen's title.
 */
class NordaRelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.explore_exams) })
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, NordaRelActivity::class.java))
        }
    }
}
