/*
 * Each time it binds, the row rebuilds its LinearLayout with one InstalmentViewHolder view per
 * Instalment in the model, rather than using a nested list.
 */
package emiviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment

/** The EMI page's instalments: a row of the list that holds the plan's instalment rows. */
class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: LinearLayout = view.findViewById(R.id.instalments_container)

    fun bind(model: GenericModel<*>) {
        // The row is recycled, so without clearing first, each bind would add its rows after the
        // old ones.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // A null list draws nothing, and anything that is not an Instalment is skipped; two
        // Instalments and a string give two rows.
        model.mutableList.orEmpty().filterIsInstance<Instalment>().forEach {
            // Only each inner holder's view is kept, added to the container, and the holder itself
            // is dropped.
            val holder = InstalmentViewHolder.create(inflater, container)
            holder.bind(it)
            container.addView(holder.itemView)
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder =
            GenericViewHolder(inflater.inflate(R.layout.item_emi_instalment_list, parent, false))
    }
}
