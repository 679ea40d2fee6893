package com.dornerio.tbapp.android.dailyquiz.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.misc.Test

/**
 * A daily quiz row: its title and its questions, marks and minutes; a tap hands the quiz to the
 * listener. The divider below shows except under the last row of a section.
 */
class DailyQuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    interface DailyQuizListener {
        fun onQuizClick(quiz: Test)
    }

    private val titleTv: TextView = view.findViewById(R.id.quiz_title_tv)
    private val infoTv: TextView = view.findViewById(R.id.quiz_info_tv)
    private val divider: View = view.findViewById(R.id.quiz_divider)

    fun bind(item: DailyQuizQuizItem, listener: DailyQuizListener?, isLastInSection: Boolean, isFirstInSection: Boolean) {
        val quiz = item.quiz
        titleTv.text = quiz.title
        infoTv.text = itemView.context.getString(R.string.quiz_questions_marks_minutes)
            .replace("{questions}", quiz.totalQuestions.toString())
            .replace("{marks}", quiz.totalMarks.toString())
            .replace("{minutes}", (quiz.pattern?.time ?: 0).toString())
        divider.visibility = if (isLastInSection) View.GONE else View.VISIBLE
        itemView.setOnClickListener { listener?.onQuizClick(quiz) }
    }
}
