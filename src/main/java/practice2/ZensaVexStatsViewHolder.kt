/*
 * Binds a row of question statistics through data binding. It shows the MAMCQ label, count and
 * divider only when the practice contains MAMCQ questions.
 */
package practice2

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding2.CytaNoAnalysisItemQuestionStatsBinding
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType

class ZensaVexStatsViewHolder(
    private val context: Context,
    private val binding: CytaNoAnalysisItemQuestionStatsBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindMamcqVisibility(cytaNoResponses: CytaNoResponses) {
        // Both branches set all three views because holders are recycled. Without the else, views
        // shown for one practice would stay visible on a row later bound to another.
        if (cytaNoResponses.practiceInfoResponse.data.practice.containMAMCQ){
            binding.mamcqLabel.isVisible = true
            binding.mamcqCount.isVisible = true
            binding.mamcqDivider.isVisible = true
        }else{
            binding.mamcqLabel.isVisible = false
            binding.mamcqCount.isVisible = false
            binding.mamcqDivider.isVisible = false
        }
    }

    fun bind(
        viewModel: CytaNoAnalysisViewModel?,
        type: CytaNoAnalysisStatsViewType
    ){
        binding.setStats(type.cytaNoResponses.questionsStats)
    // Applies the stats binding at once, so a recycled row shows the new values immediately
    // instead of after the next scheduled binding pass.
    binding.executePendingBindings()
        bindMamcqVisibility(type.cytaNoResponses)
    }

}
