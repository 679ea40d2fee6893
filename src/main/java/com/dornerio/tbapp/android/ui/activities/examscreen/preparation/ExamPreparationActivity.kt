package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's preparation strategy (the exam screen's "Prep strategy" tile), by the exam's id and
 * title.
 */
class ExamPreparationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("exam_title") })
    }

    companion object {
        fun start(context: Context, examId: String, examTitle: String) {
            context.startActivity(
                Intent(context, ExamPreparationActivity::class.java)
                    .putExtra("exam_id", examId)
                    .putExtra("exam_title", examTitle)
            )
        }
    }
}
