/*
 * Fills the score card from a ReattemptScore and colours the accuracy and speed values by their
 * own stage numbers. Each value and its target are cut to whole numbers by toInt, and both targets
 * are formatted through the target_value string.
 */
package cytano.reattempt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import databinding.ItemReattemptScoreCardBinding

/**
 * The score card: the stage label, then accuracy and speed, each beside its target.
 */
class ReattemptScoreViewHolder(private val binding: ItemReattemptScoreCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(reattemptScore: ReattemptScore) {
        val score = reattemptScore.score
        val resources = itemView.resources
        binding.stageLabelTv.text = reattemptScore.stageLabel
        // Accuracy is truncated like the practice cards': 87.9 shows as "87%".
        binding.accuracyTv.text = "${score.accuracy.toInt()}%"
        // The target is truncated as well, so a target of 79.6 shows as "79%" inside target_value.
        binding.targetAccuracyTv.text = resources.getString(R.string.target_value, "${score.targetAccuracy.toInt()}%")
        binding.speedTv.text = formatSpeed(score.speed)
        binding.targetSpeedTv.text = resources.getString(R.string.target_value, formatSpeed(score.targetSpeed))
        binding.accuracyTv.setTextColor(stageColor(score.accuracyStage))
        binding.speedTv.setTextColor(stageColor(score.speedStage))
    }

    /**
     * toInt truncates toward zero: 42.7 seconds shows as "42 Sec/Q", and anything under one second
     * shows as "0 Sec/Q".
     */
    private fun formatSpeed(seconds: Float) = "${seconds.toInt()} Sec/Q"

    /** Stages as on the practice cards: 1 red, 2 orange, any other green. */
    private fun stageColor(stage: Int): Int {
        // A stage of 0, 3 or any value other than 1 and 2 falls through to green.
        val color = when (stage) {
            1 -> com.dornerio.tbapp.resource_module.R.color.pale_red
            2 -> com.dornerio.tbapp.resource_module.R.color.pumpkin_orange
            else -> com.dornerio.tbapp.resource_module.R.color.algae_green
        }
        // Returns the colour value itself, as setTextColor needs, rather than the resource id.
        return ContextCompat.getColor(itemView.context, color)
    }

    companion object {
        val layoutId: Int = R.layout.item_reattempt_score_card

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptScoreViewHolder =
            ReattemptScoreViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
