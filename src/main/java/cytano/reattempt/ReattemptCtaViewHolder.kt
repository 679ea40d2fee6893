/*
 * Binds the button row. Its text is the score's ctaText, and each tap only posts Unit to a live
 * value on the view model: navigationEvents for the button and messageEvents for the link. The
 * screen that observes those values decides what happens.
 */
package cytano.reattempt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import databinding.ItemReattemptCtaBinding

/**
 * The reattempt button (it asks the screen for the reattempt sheet) and the link that scrolls the
 * screen down to its questions.
 */
class ReattemptCtaViewHolder(private val binding: ItemReattemptCtaBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(score: ReattemptScore, viewModel: ReattemptPracticeViewModel) {
        binding.reattemptBtn.text = score.ctaText
        // Listeners are replaced on every bind, so a recycled row posts to the view model from its
        // latest bind.
        binding.reattemptBtn.setOnClickListener { viewModel.navigationEvents.value = Unit }
        binding.viewQuestionsTv.setText(R.string.view_questions)
        binding.viewQuestionsTv.setOnClickListener { viewModel.messageEvents.value = Unit }
    }

    companion object {
        val layoutId: Int = R.layout.item_reattempt_cta

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptCtaViewHolder =
            ReattemptCtaViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
