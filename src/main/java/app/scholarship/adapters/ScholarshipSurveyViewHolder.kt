/*
 * View holder for one survey question: it shows the question text and rebuilds a vertical
 * RadioGroup of options on every bind. bind stores the ScholarshipSurveyViewModel that each
 * option's debounced click handler calls with the question's qid and the chosen option id, so bind
 * must run before any option can be clicked.
 */
package app.scholarship.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs as Prefs
import app.scholarship.databinding.ScholarshipTestSuccessfulQuestionItemBinding
import app.scholarship.survey.ScholarshipSurveyViewModel
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.scholarshipTest.survey.Option
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.resource_module.R

class ScholarshipSurveyViewHolder(private val binding: ScholarshipTestSuccessfulQuestionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on each bind; the click handlers read this property when clicked, so they use the view
     * model from the latest bind.
     */
    lateinit var viewModel: ScholarshipSurveyViewModel

    private fun bindOptions(question: Question) {
        // options must be non-null or the !! throws; an empty list produces an empty RadioGroup.
        val options: List<Option> = question.options!!
        val optionsButtons = arrayOfNulls<RadioButton>(options.size)
        val radioGroup = RadioGroup(itemView.context)
        radioGroup.orientation = LinearLayout.VERTICAL
        // Clearing the container first keeps a recycled holder from stacking the previous
        // question's group under the new one.
        binding.optionsContainer.removeAllViews()
        for (index in options.indices) {
            optionsButtons[index] = RadioButton(itemView.context).apply {
                text = options[index].text
            }
            optionsButtons[index]!!.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.black
                )
            )
            // Text is black by default and white when Prefs.theme is 1.
            if (Prefs.theme == 1) {
                optionsButtons[index]!!.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }
            // RadioGroup tracks its checked button by view id, so each button needs a distinct id:
            // three options get 100, 101 and 102.
            optionsButtons[index]!!.id = 100 + index
            radioGroup.addView(optionsButtons[index])
            DimensionUtils.setOnDebouncedClick(optionsButtons[index]!!) {
                // Options with a null id are shown, but clicking them does nothing.
                options[index].id?.let { id ->
                    viewModel.selectOption(
                        question.qid,
                        id
                    )
                }
            }
        }
        binding.optionsContainer.addView(radioGroup)
    }

    fun bind(question: Question, scholarshipSurveyViewModel: ScholarshipSurveyViewModel) {
        binding.questionText.text = question.ques
        viewModel = scholarshipSurveyViewModel
        bindOptions(question)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipSurveyViewHolder {
            val binding: ScholarshipTestSuccessfulQuestionItemBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.scholarship_module.R.layout.scholarship_test_successful_question_item, viewGroup,
                false
            )

            return ScholarshipSurveyViewHolder(binding)
        }
    }
}
