/*
 * Inflates the exam row layout and gives its views to TargetRow, which draws the exam and flips
 * its tick. bind shows the exam without its groups and marks the row activated when it is
 * highlighted. It sets a click listener only when the list is editable and clears it otherwise.
 */
package onboarding.supergroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R

/**
 * An exam row of the exam search results. The tick can be changed only when the list is editable;
 * a highlighted row is shown activated.
 */
class SuperGroupViewHolder(
    parent: ViewGroup,
    inflater: LayoutInflater,
    val examType: OnboardingCategoryClickedEvent.Companion.ExamType?
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.onboarding_target_rv_item, parent, false)) {

    /**
     * One TargetRow per holder. Its view lookups happen once and are reused on every bind.
     */
    private val row = TargetRow(itemView)

    fun bind(target: Target, viewModel: OnboardingSharedViewModel, isEditable: Boolean, isHighlighted: Boolean) {
        row.show(target, showTags = false)
        itemView.isActivated = isHighlighted
        // Passing null removes a listener left on this recycled view by an earlier editable bind.
        // bindingAdapterPosition is read at click time, so it reflects moves since binding, and it
        // is -1 (NO_POSITION) if the item has left the adapter.
        itemView.setOnClickListener(if (isEditable) { _ -> row.toggle(target, viewModel, bindingAdapterPosition) } else null)
    }

    companion object {
        /**
         * Returns the companion itself, so callers can reach create through it.
         */
        val factory get() = this

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            examType: OnboardingCategoryClickedEvent.Companion.ExamType?
        ): SuperGroupViewHolder = SuperGroupViewHolder(parent, inflater, examType)
    }
}
