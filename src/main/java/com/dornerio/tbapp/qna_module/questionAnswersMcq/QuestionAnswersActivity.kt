/*
 * Shows a single full-screen fragment. onCreate makes a FrameLayout with a generated id the whole
 * content view and places QnaFragment in it. The fragment receives every extra the activity was
 * started with, such as question_id and is_mcq from getStartIntent, or an empty Bundle when there
 * are none.
 */
package com.dornerio.tbapp.qna_module.questionAnswersMcq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import qna.module.QnaFragment

/**
 * A question's answers page (or, with is_mcq, a tag's multiple-choice questions): hosts QnaFragment
 * with the question it was opened for.
 */
class QuestionAnswersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, QnaFragment.newInstance(intent.extras ?: Bundle()), QnaFragment.getTag())
                .commit()
        }
    }

    companion object {
        fun getStartIntent(context: Context, questionId: String, isMcq: Boolean): Intent =
            Intent(context, QuestionAnswersActivity::class.java)
                .putExtra("question_id", questionId)
                .putExtra("is_mcq", isMcq)

        /**
         * Builds the intent with getStartIntent and starts it. Use getStartIntent directly when
         * the caller needs the intent itself.
         */
        fun launch(context: Context, questionId: String, isMcq: Boolean) {
            context.startActivity(getStartIntent(context, questionId, isMcq))
        }
    }
}
