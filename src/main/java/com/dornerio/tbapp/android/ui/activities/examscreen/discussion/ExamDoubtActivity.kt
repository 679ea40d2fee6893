package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's discussion (the exam screen's "Discussion" tile), by the exam's id and title.
 */
class ExamDoubtActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("exam_title") })
    }

    companion object {
        fun start(context: Context, examId: String, examTitle: String) {
            context.startActivity(
                Intent(context, ExamDoubtActivity::class.java)
                    .putExtra("exam_id", examId)
                    .putExtra("exam_title", examTitle)
            )
        }
    }
}
