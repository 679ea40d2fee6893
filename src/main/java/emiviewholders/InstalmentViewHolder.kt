/*
 * Turns one Instalment into a row of the EMI list: create inflates the standalone instalment
 * layout, whose resource id viewType also returns as the adapter view type, and bind fills the
 * number and amount. The companion's rupees formatter is also used by the total row, so rows and
 * total print amounts alike.
 */
package emiviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.instalment.Instalment

/** One instalment of the EMI page: its number and amount. */
class InstalmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.instalment_title_tv)
    private val amountTv: TextView = view.findViewById(R.id.instalment_amount_tv)

    fun bind(instalment: Instalment) {
        // The string resource's "{number}" placeholder is swapped for the instalment number, so
        // instalment 3 shows the resource text with 3 in its place.
        titleTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.emi_instalment_number)
            .replace("{number}", instalment.installmentNumber.toString())
        // rupees drops the fraction through toInt, so 1499.99 shows as the rupee sign, a space and
        // 1499.
        amountTv.text = rupees(instalment.amount)
    }

    companion object Factory {
        fun viewType(): Int = R.layout.item_installment_cost_emi_standalone

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstalmentViewHolder =
            InstalmentViewHolder(inflater.inflate(viewType(), parent, false))

        /** An amount as the EMI page prints it: whole rupees. */
        fun rupees(amount: Double): String = "\u20b9 " + amount.toInt()
    }
}
