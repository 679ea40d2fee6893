package onboarding.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R
import onboarding.supergroup.TargetRow

/**
 * An exam row of an exam category's list: a tap ticks or unticks the exam; the exam's groups show
 * under its title when tags are asked for.
 */
class SuperGroupViewHolder(
    parent: ViewGroup,
    inflater: LayoutInflater,
    val examType: OnboardingCategoryClickedEvent.Companion.ExamType?
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.onboarding_target_rv_item, parent, false)) {

    private val row = TargetRow(itemView)

    fun bind(target: Target, viewModel: OnboardingSharedViewModel, isSkill: Boolean, showTags: Boolean) {
        row.show(target, showTags)
        itemView.setOnClickListener { row.toggle(target, viewModel, bindingAdapterPosition) }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            examType: OnboardingCategoryClickedEvent.Companion.ExamType?
        ): SuperGroupViewHolder = SuperGroupViewHolder(parent, inflater, examType)
    }
}
