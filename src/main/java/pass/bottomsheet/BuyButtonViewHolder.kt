/*
 * Renders the purchase button row of the pass bottom sheet. create inflates the buy-button layout
 * through data binding and pairs it with the shared bottom-sheet view model. bind then labels the
 * button from that view model's currently selected pass and reports taps back to the same view
 * model. The bound CTA item itself is never read.
 */
package pass.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.resource_module.R
import databinding.BuyButtonBinding

class BuyButtonViewHolder(
    private val binding: BuyButtonBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TBPassBottomSheetCTA) {
        // The free-claim label is chosen only when a title exists and the cost is exactly 0; a
        // null title falls to the generic label even at zero cost.
        if (viewModel.selectedPass.title != null && viewModel.selectedPass.cost == 0) {
            binding.buyButton.text = itemView.resources.getString(R.string.claim_free_pass)
        } else {
            // Example: a title of "Gold" gives "Buy Gold Pass", and a null title gives "Buy Pass".
            binding.buyButton.text = "Buy " + (viewModel.selectedPass.title?.let { "$it " } ?: "") + "Pass"
        }

        binding.buyButton.setOnClickListener {
            // The text is read when the tap happens, so the tracked value matches whichever label
            // the last bind set.
            viewModel.trackPassClick(clickText = binding.buyButton.text.toString())
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TBPassBottomSheetViewModel
        ): BuyButtonViewHolder {

            // The layout is inflated as a generic binding and then cast, so this throws
            // ClassCastException if the layout's generated binding is not BuyButtonBinding.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button,
                viewGroup,
                false
            ) as BuyButtonBinding

            return BuyButtonViewHolder(binding, viewModel)
        }
    }
}
