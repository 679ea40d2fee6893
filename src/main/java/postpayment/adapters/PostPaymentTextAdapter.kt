package postpayment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import paymentui.PostPaymentTextViewHolder

/**
 * Shows a list of plain strings, each in a PostPaymentTextViewHolder. There is only one view type,
 * so every holder is created the same way.
 */
class PostPaymentTextAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a String and every holder a PostPaymentTextViewHolder. Anything else
        // fails the casts with ClassCastException.
        val item = getItem(position)
        (holder as PostPaymentTextViewHolder).bind(
            item as String
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostPaymentTextViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
