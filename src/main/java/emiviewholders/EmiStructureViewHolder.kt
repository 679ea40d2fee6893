/*
 * Shows one EMIPaymentStructure's amount in a row inflated from item_emi_payment_structure.
 */
package emiviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure

/** One payment of an EMI plan: its amount. */
class EmiStructureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is built, so bind does not search the view tree each time.
     */
    private val amountTv: TextView = view.findViewById(R.id.structure_amount_tv)

    fun bind(structure: EMIPaymentStructure) {
        // Uses the same rupee formatting as the instalment rows, so both kinds of row show amounts
        // alike.
        amountTv.text = InstalmentViewHolder.rupees(structure.amount)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): EmiStructureViewHolder =
            EmiStructureViewHolder(inflater.inflate(R.layout.item_emi_payment_structure, parent, false))
    }
}
