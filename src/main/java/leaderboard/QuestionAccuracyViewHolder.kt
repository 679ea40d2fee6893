/*
 * Binds one analysis item into the practice card. The attempted count goes in as a plain number,
 * and the accuracy is placed into a localized string; create inflates the data-binding layout
 * unattached.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectAccuracyBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * The practice card of a course dashboard: questions attempted and accuracy.
 */
class QuestionAccuracyViewHolder(val binding: SelectAccuracyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ClassAnalysisQuestionAttemptedAndAnalysisData) {
        binding.attemptedTv.text = item.questionsAttempted.toString()
        // accuracy_percent holds an {accuracy} placeholder; a myAccuracy of 72 gives that string
        // with 72 in its place, with no rounding done here.
        binding.accuracyTv.text = itemView.context.getString(ResourceR.string.accuracy_percent)
            .replace("{accuracy}", item.myAccuracy.toString())
    }

    companion object {
        val layoutResId = R.layout.item_select_dashboard_attempted_and_accuracy

        fun create(inflater: LayoutInflater, parent: ViewGroup): QuestionAccuracyViewHolder =
            QuestionAccuracyViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false))
    }
}
