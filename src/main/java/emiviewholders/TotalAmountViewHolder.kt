/*
 * Shows the EMI list's total row: create inflates the total layout, whose id also serves as view
 * type, and bind writes the model's title as given and its amount through
 * InstalmentViewHolder.rupees.
 */
package emiviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import emimodels.TotalAmountModel

/** The EMI page's total: what the plan's instalments come to. */
class TotalAmountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.total_title_tv)
    private val amountTv: TextView = view.findViewById(R.id.total_amount_tv)

    fun bind(model: TotalAmountModel) {
        titleTv.text = model.title
        // The shared formatter keeps the total in step with the rows: 4999.75 prints as 4999 after
        // the rupee sign, cut rather than rounded.
        amountTv.text = InstalmentViewHolder.rupees(model.amount)
    }

    companion object Factory {
        fun viewType(): Int = R.layout.item_total_cost_emi_standalone

        fun create(inflater: LayoutInflater, parent: ViewGroup): TotalAmountViewHolder =
            TotalAmountViewHolder(inflater.inflate(viewType(), parent, false))
    }
}
