/*
 * Binds one card that counts a user toward three full tests and shows their stage badge. The
 * constructor saves the layout's default CTA text, dot-card colours and badge background. bind
 * restores these whenever a recycled holder gets an item that does not call for a change. create
 * inflates the layout and wraps it in a holder.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.Listener
import app.testseries.binding.SuggestedTestCardBaseBinding
import app.ui.ext.capitalizeFirst
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series_module.R

class AttemptMoreFullTestViewHolder(private val binding: SuggestedTestCardBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction from the freshly inflated layout, before any bind, so these
     * are the layout defaults and never values a previous bind set.
     */
    private val defaultCtaText = binding.ctaTv.text
    private val defaultD1Color = binding.d1Card.cardBackgroundColor
    private val defaultD2Color = binding.d2Card.cardBackgroundColor
    private val defaultStageBg = binding.stageFl.background

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AttemptMoreFullTestViewHolder {
            val binding: SuggestedTestCardBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return AttemptMoreFullTestViewHolder(binding)
        }

        private val LAYOUT_RES: Int =
            R.layout.item_attempt_more_full_test

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * Every view that bind touches is set on both branches, which stops a recycled holder from
     * showing the previous item's state.
     */
    fun bind(item: AttemptMoreFullTestData, clickListener: Listener) {
        // The remaining count is 3 minus attempts, so 1 attempted gives "Attempt 2 more".
        binding.titleTv.text =
            "Attempt ${3 - item.fullTestsAttempted} more Full Test(s) to get your AIR ⛳️"

        if (item.fullTestsAttempted == 0) {
            binding.ctaTv.text = "Suggested Full Test"
        } else {
            binding.ctaTv.text = defaultCtaText
        }

        // The two cards act as progress dots. 0 attempts leaves both at their default, 1 turns the
        // first green50, and 2 or more turns both green.
        if (item.fullTestsAttempted >= 1) {
            binding.d1Card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.green50
                )
            )
        } else {
            binding.d1Card.setCardBackgroundColor(defaultD1Color)
        }

        if (item.fullTestsAttempted >= 2) {
            binding.d2Card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.green50
                )
            )
        } else {
            binding.d2Card.setCardBackgroundColor(defaultD2Color)
        }

        // Only the literal "none" hides the badge; stageTv is still filled below either way.
        if (item.stage == "none") {
            binding.stageCv.visibility = View.GONE
        } else {
            binding.stageCv.visibility = View.VISIBLE
        }
        binding.stageTv.text = item.stage.capitalizeFirst()

        // Odd stage numbers get the violet gradient badge. Even ones keep the layout's background.
        if (item.stageNo % 2 != 0) {
            binding.stageFl.background =
                itemView.resources.getDrawable(R.drawable.bg_badge_violet_gradient)
        } else {
            binding.stageFl.background = defaultStageBg
        }

        // The card and the whole row send the same onSecondaryAction with the stage, so a tap
        // anywhere on the item is handled the same way.
        binding.suggestedTestCard.setThrottledClickListener {
            clickListener.onSecondaryAction(item.stage, itemView.context)
        }

        binding.root.setThrottledClickListener {
            clickListener.onSecondaryAction(item.stage, itemView.context)
        }
    }
}
