/*
 * Shows how many full tests have been attempted, either as a zero-attempt layout or as a row of
 * three cards tinted green50, one card per attempt. Each holder is built through create, which
 * inflates the layout, and bind is then called for each item. The default colours of the second
 * and third cards are read once, at construction, so that later binds on a recycled holder can
 * restore them.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.AttemptedCardBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.ZeroOneOrTwoFullTestAttemptedItemData

class AttemptedCardViewHolder(private val binding: AttemptedCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the freshly inflated binding before any bind runs, so these hold the layout's own
     * colours and not a tint left over from an earlier item.
     */
    private val defaultSecondCardColor = binding.secondTestCard.cardBackgroundColor
    private val defaultThirdCardColor = binding.thirdTestCard.cardBackgroundColor

    companion object {
        private val layoutRes = R.layout.item_test_series_analysis_zero_one_or_two_full_test_attempted_card

        @LayoutRes
        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): AttemptedCardViewHolder {
            val binding: AttemptedCardBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return AttemptedCardViewHolder(binding)
        }
    }

    /**
     * The caption is set the same way for every count; only the layouts and card colours depend on
     * noOfFullTestAttempted.
     */
    fun bind(item: ZeroOneOrTwoFullTestAttemptedItemData) {
        binding.attemptedTextTv.text = item.text

        // Every branch sets both layouts, so exactly one of the zero-attempt layout and the card
        // layout ends up visible.
        when(item.noOfFullTestAttempted) {
            0 -> {
                binding.zeroAttemptedLayout.visibility = View.VISIBLE
                binding.attemptedLayout.visibility = View.GONE
            }

            1, 2 -> {

                binding.attemptedLayout.visibility = View.VISIBLE
                binding.zeroAttemptedLayout.visibility = View.GONE

                // The count is matched again to decide how many cards to tint. Cards past the
                // count are set back to their original colour first.
                binding.secondTestCard.setCardBackgroundColor(defaultSecondCardColor)
                binding.thirdTestCard.setCardBackgroundColor(defaultThirdCardColor)
                // For example, a count of 1 tints only the first card, leaving the second and
                // third at their restored defaults. A count of 2 tints the first two cards and
                // leaves the third at its default.
                when(item.noOfFullTestAttempted) {
                    1 -> {
                        binding.firstTestCard.setCardBackgroundColor(
                            binding.root.context.getColor(
                                R.color.green50
                            )
                        )
                    }

                    2 -> {
                        binding.firstTestCard.setCardBackgroundColor(
                            binding.root.context.getColor(
                                R.color.green50
                            )
                        )

                        binding.secondTestCard.setCardBackgroundColor(
                            binding.root.context.getColor(
                                R.color.green50
                            )
                        )
                    }
                }


            }

            else -> {
                // Any other count, including three or more and negative values, tints all three
                // cards and makes the card layout visible.
                binding.attemptedLayout.visibility = View.VISIBLE
                binding.zeroAttemptedLayout.visibility = View.GONE

                binding.firstTestCard.setCardBackgroundColor(
                    binding.root.context.getColor(
                        R.color.green50
                    )
                )

                binding.secondTestCard.setCardBackgroundColor(
                    binding.root.context.getColor(
                        R.color.green50
                    )
                )

                binding.thirdTestCard.setCardBackgroundColor(
                    binding.root.context.getColor(
                        R.color.green50
                    )
                )
            }

        }

    }
}
