/*
 * Renders one EMI plan row in a RecyclerView list. bind first fills the text labels from an Emi,
 * then sets the check icon and the selected state and wires the row tap. A tap only passes the
 * plan's emiId to EmiAccessSharedViewModel.setTextValue. The row's look changes only when bind
 * runs again with an updated isSelected.
 */
package app.payment.partners

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.emi.EmiAccessSharedViewModel
import l70.PayInPartsItemBinding
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import paymentutils.EmiFrequencyFormatter

class EmiViewHolder(
    private val binding: PayInPartsItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(emi: Emi, viewModel: EmiAccessSharedViewModel) {
        bindDetails(emi)
        bindSelection(emi, viewModel)
    }

    private fun bindSelection(emi: Emi, viewModel: EmiAccessSharedViewModel) {
        if (emi.isSelected) {
            binding.selectionIv.setImageResource(R.drawable.ic_check_circle)
        } else {
            binding.selectionIv.setImageResource(R.drawable.unchecked)
        }
        // The container's view selected state follows emi.isSelected, alongside the icon set
        // above.
        binding.itemContainer.isSelected = emi.isSelected
        // The listener is replaced on every bind, so a recycled row always acts on the Emi it
        // currently shows.
        binding.itemContainer.setOnClickListener {
            onEmiSelected(emi, viewModel, it)
        }
    }

    private fun onEmiSelected(emi: Emi, viewModel: EmiAccessSharedViewModel, it: View) {
         viewModel.setTextValue(emi.emiId)
    }

    private fun bindDetails(emi: Emi) {
        // The placeholders are filled with plain string replace, not format arguments, so the
        // resource must hold the literal {x} token. For example, split 3 puts 3 where {x} was.
        binding.payInTv.text = binding.payInTv.context.getString(R.string.pay_in_x_parts).replace(
            "{x}",
            emi.split.toString()
        )
        // Only the first payment structure's amount is shown. emiPaymentStructures must be
        // non-empty, or the index throws.
        binding.amountTv.text = itemView.context.getString(R.string.rupee_amount).replace(
            "{amount}",
            emi.emiPaymentStructures[0].amount.toString()
        )
        binding.frequencyTv.text = "per ${EmiFrequencyFormatter.format(emi, binding.frequencyTv.resources)}"

        binding.interestTv.visibility = View.VISIBLE
        // Zero or negative raisePercentage counts as no cost: 0 gives "No cost EMI" and 12 gives
        // "12% Interest". Both branches set the text, the color and the tint, so a recycled row
        // keeps none of the other branch's styling.
        if (emi.raisePercentage <= 0) {
            binding.interestTv.text= "No cost EMI"
            binding.interestTv.setTextColor(ContextCompat.getColor(binding.interestTv.context, R.color.green_25cd71))
            binding.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1A25CD71"))
        } else {
            binding.interestTv.text= "${emi.raisePercentage}% Interest"
            binding.interestTv.setTextColor(ContextCompat.getColor(binding.interestTv.context, R.color.red_f26666))
            binding.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1Af26666"))
        }

    }
    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): EmiViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; the non-null
            // assertion throws if inflation yields null.
            val binding = DataBindingUtil.inflate<PayInPartsItemBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.pay_in_parts_item,
                viewGroup,
                false
            )!!
            return EmiViewHolder(binding)
        }
    }
}
