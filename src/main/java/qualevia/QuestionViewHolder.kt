/*
 * Shows one feedback question as its text above a vertical list of answer options run by
 * FeedbackOptionAdapter. Each bind builds a new options adapter, keyed by the question id and
 * wired to the shared view model, along with a new layout manager, and then submits the options.
 * The Factory companion inflates the data-binding layout and wraps it.
 */
package qualevia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutEvriToFormQuestionItemBinding
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.tb_super.R
import feedback.form.FeedbackOptionAdapter

class QuestionViewHolder(
    private val binding: LayoutEvriToFormQuestionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FeedbackOptionAdapter


    fun bind(clickListener: ObreDexLandingSharedViewModel, feedbackQuestionData: FeedbackFormQuestions){

        binding.questionText.text = feedbackQuestionData.questionData
        adapter = FeedbackOptionAdapter(clickListener, feedbackQuestionData.questionId)

        // The manager is built horizontal and then switched to vertical by setOrientation, so the
        // options stack vertically.
        layoutManager = SmoothScrollLayoutManager(binding.optionsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
        }
        binding.optionsRecyclerView.layoutManager =layoutManager
        binding.optionsRecyclerView.adapter = adapter
        // The cast requires optionsList to be an ArrayList at runtime, and any other list type
        // throws ClassCastException here.
        adapter.submitList(feedbackQuestionData.optionsList as ArrayList<*>)
    }

    companion object Factory {
        private val layoutResId: Int = R.layout.layout_super_feedback_form_question_item

        fun getLayoutResId(): Int {
            return layoutResId
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): QuestionViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding: LayoutEvriToFormQuestionItemBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutResId(),
                viewGroup,
                false
            )
            return QuestionViewHolder(binding)
        }
    }
}
