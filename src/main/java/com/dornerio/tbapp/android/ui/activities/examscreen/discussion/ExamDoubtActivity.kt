package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.doubt.answer.DoubtsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's discussion (the exam screen's "Discussion" tile), by the exam's id and title: the
 * doubts page (DoubtsFragment) of the exam, whose doubts are the exam's target's (as
 * AddDoubtFragment posts them from the exam screen).
 */
class ExamDoubtActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setToolBarTitle(intent.getStringExtra("exam_title"), "")
        if (savedInstanceState == null) {
            val fragment = DoubtsFragment.createFragment(
                DoubtsFragment.createDoubtsBundle(intent.getStringExtra("exam_id").orEmpty(), "target"),
                information = null,
                isExamScreen = true
            )
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
        }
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
