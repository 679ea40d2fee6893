/*
 * Creates a RecyclerView row whose button opens the exam request dialog. create inflates the
 * layout and bind wires the click. A click first posts an empty ExamItem on the default EventBus,
 * then shows ExamRequestDialog through the hosting activity's fragment manager.
 */
package onboarding.ui.adapter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.onboarding.R
import models.ExamItem
import dialogs.ExamRequestDialog
import de.greenrobot.event.EventBus
import databinding.RequestNewExamItemBinding

class RequestNewExamViewHolder(
    private val context: Context,
    private val binding: RequestNewExamItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.requestNewExamButton.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        showRequestDialog()
    }

    private fun showRequestDialog() {
        // The event is posted before any context check, so subscribers still receive it when the
        // context matches neither branch and no dialog is shown.
        EventBus.getDefault().post(ExamItem())
        // An AppCompatActivity is itself a ContextThemeWrapper, so this check must come first; if
        // the checks were swapped, an activity would take the wrapper branch and its base context
        // would be cast instead.
        if(itemView.context is AppCompatActivity){
            ExamRequestDialog.show(
                (itemView.context as AppCompatActivity).supportFragmentManager
            )
        } else if(itemView.context is ContextThemeWrapper){
            // The item may be inflated with a wrapped context; the activity is its base context
            ExamRequestDialog.show(
                ((itemView.context as ContextThemeWrapper).baseContext as AppCompatActivity).supportFragmentManager
            )
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): RequestNewExamViewHolder {
            val binding = DataBindingUtil.inflate<RequestNewExamItemBinding>(
                inflater,
                R.layout.request_new_exam_item,
                viewGroup,
                false
            )
            return RequestNewExamViewHolder(context, binding)
        }
    }
}
