/*
 * Binds one practice question cell: the view model and the question go into the data-binding
 * variables, then QuestionStatusStyler styles the question number view from the question, language
 * and CytaNoQuestionUtil.
 */
package zensavex

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding2.PracticeQuestionBinding
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import practice.QuestionStatusStyler

/**
 * The context is kept from construction and passed to the styler on every bind.
 */
class PracticeQuestionViewHolder(
        private val context: Context,
        private val binding: PracticeQuestionBinding
) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: CytaNoAnalysisViewModel?,
             question: CytaNoQuestion,
             util: CytaNoQuestionUtil,
             language: String) {
        binding.viewModel = viewModel
        binding.question = question

        QuestionStatusStyler.applyQuestionStatus(context, binding.questionNumberTv, question, language, util)
    }
}
