package com.dornerio.tbapp.qna_module.questionAnswersMcq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A question's answers page; it shows which question it was opened for.
 */
class QuestionAnswersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("question_id") })
    }

    companion object {
        fun launch(context: Context, questionId: String, isMcq: Boolean) {
            val intent = Intent(context, QuestionAnswersActivity::class.java)
                .putExtra("question_id", questionId)
                .putExtra("is_mcq", isMcq)
            context.startActivity(intent)
        }
    }
}
