/*
 * Creates a RecyclerView row that tells the user no exam matched and offers to request one. bind
 * sets both texts from resources and wires the button to the shared view model passed in. A click
 * stores a fresh ExamItem in that view model's examList and then shows ExamRequestDialog.
 */
package onboarding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.resource_module.R
import models.ExamItem
import dialogs.ExamRequestDialog
import databinding.RequestSearchSubtitleItemBinding
import app.onboarding2.OnboardingSharedViewModel

class RequestSearchSubtitleViewHolder(
    private val context: Context,
    private val binding: RequestSearchSubtitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(onboardingSharedViewModel: OnboardingSharedViewModel) {
        binding.notFoundTextView.text = itemView.context.getString(R.string.could_not_find_exam)
        binding.requestNewExamButton.text = itemView.context.getString(R.string.request_exam)
        setupRequestClick(onboardingSharedViewModel)
    }

    private fun setupRequestClick(onboardingSharedViewModel: OnboardingSharedViewModel) {
        // The listener captures the view model from this bind call, so rebinding a recycled holder
        // replaces both the listener and the model it holds.
        binding.requestNewExamButton.setOnClickListener { onRequestClicked(onboardingSharedViewModel,it) }
    }

    private fun onRequestClicked(onboardingSharedViewModel: OnboardingSharedViewModel,view: View) {
        requestExam(onboardingSharedViewModel)
    }

    private fun requestExam(onboardingSharedViewModel: OnboardingSharedViewModel){
        // This is assigned before the dialog is shown, so the new ExamItem is already in examList
        // when the dialog opens.
        onboardingSharedViewModel.examList.value = ExamItem()
        // Requires the row's context to be an AppCompatActivity; any other context makes this cast
        // throw ClassCastException.
        ExamRequestDialog.show(
            (itemView.context as AppCompatActivity).supportFragmentManager
        )
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): RequestSearchSubtitleViewHolder {
            val binding = DataBindingUtil.inflate<RequestSearchSubtitleItemBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.request_new_exam_search_subtitle_item,
                viewGroup,
                false
            )
            return RequestSearchSubtitleViewHolder(context, binding)
        }
    }
}
