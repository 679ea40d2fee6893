package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.examscreen.SpecificExamFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's page, by the exam's id: hosts SpecificExamFragment (its arguments: exam_id, and the
 * tab to open first, tab_name; both always set, "" when not given: the fragment reads them as
 * non-null strings).
 */
class ExamScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    SpecificExamFragment.newInstance(
                        bundleOf("exam_id" to intent.getStringExtra("exam_id").orEmpty(), "tab_name" to intent.getStringExtra("tab_name").orEmpty())
                    )
                )
                .commit()
        }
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
