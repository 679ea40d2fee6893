/*
 * Shows the start-learning card of a course dashboard through a data-binding layout that create
 * inflates without attaching it to the parent.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectLearningNotStartedBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * The card of a course the student has not started learning in: a call to start learning.
 */
class LearningNotStartedViewHolder(val binding: SelectLearningNotStartedBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LearningNotStarted) {
        // None of the item's fields are read; every bind sets the same fixed call-to-action
        // string, so all LearningNotStarted items render alike.
        binding.startLearningTv.setText(ResourceR.string.start_learning_cta)
    }

    companion object {
        val layoutResId = R.layout.item_select_dashboard_learning_not_started

        fun create(inflater: LayoutInflater, parent: ViewGroup): LearningNotStartedViewHolder =
            LearningNotStartedViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false))
    }
}
