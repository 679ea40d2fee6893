package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's page, by the exam's id.
 */
class ExamScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("exam_id") })
    }

    companion object {
        fun start(context: Context, examId: String) {
            context.startActivity(Intent(context, ExamScreenActivity::class.java).putExtra("exam_id", examId))
        }

        operator fun invoke(context: Context, examId: String) {
            start(context, examId)
        }
    }
}
