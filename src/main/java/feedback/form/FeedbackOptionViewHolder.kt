/*
 * Inflates and binds one feedback option row: a compound button labelled with the option text,
 * inside a tappable container. bind must run before the row is used, since it clears the button
 * and installs both listeners. A tap anywhere on the container checks the button. The button's
 * checked-change listener then sends the option id and question id to the shared view model.
 */
package feedback.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutSuperFeedbackOptionItemBinding
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.tb_super.R

class FeedbackOptionViewHolder(private val binding: LayoutSuperFeedbackOptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutResId = R.layout.layout_super_feedback_option_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FeedbackOptionViewHolder {
            val binding: LayoutSuperFeedbackOptionItemBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutResId(),
                viewGroup,
                false
            )
            return FeedbackOptionViewHolder(binding)
        }

        fun getLayoutResId(): Int {
            return layoutResId
        }
    }

    /**
     * Only checks the button; the post to the view model comes from the checked-change listener
     * this triggers. Tapping a row that is already checked changes no state, so CompoundButton
     * fires no listener and nothing is posted twice.
     */
    private fun onRootClick(view: View) {
        binding.optionButton.isChecked = true
    }

    private fun onOptionChecked(
        clickListener: ObreDexLandingSharedViewModel,
        feedbackFormQuestionOption: Option,
        questionId: String,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Unchecking posts nothing, and a missing option id is sent as an empty string.
        if (isChecked) {
            clickListener.postFeedbackOption(feedbackFormQuestionOption.id ?: "", questionId)
        }
    }


    fun bind(
        clickListener: ObreDexLandingSharedViewModel,
        feedbackFormQuestionOption: Option,
        questionId: String
    ) {
        binding.optionButton.text = feedbackFormQuestionOption.text
        // This runs before the new listener is attached. On a recycled row, the reset can only
        // reach the previous bind's listener, which ignores unchecking.
        binding.optionButton.isChecked = false
        binding.optionContainer.setOnClickListener {
            onRootClick(it)
        }
        binding.optionButton.setOnCheckedChangeListener { button, isChecked ->
            onOptionChecked(
                clickListener,
                feedbackFormQuestionOption,
                questionId,
                button,
                isChecked
            )
        }
    }
}
