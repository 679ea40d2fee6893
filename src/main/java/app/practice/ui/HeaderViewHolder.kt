/*
 * Wraps the practice list's header row, inflated from practice_item_header through data binding.
 * bind does nothing, so the row shows only what the layout itself holds.
 */
package app.practice.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardTextBinding
import com.dornerio.tbapp.R

class HeaderViewHolder(
    private val binding: CardTextBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind() {}

    companion object {
        /**
         * The context parameter is not used here; only the inflater and the parent are passed to
         * the inflation, with attachToRoot false as RecyclerView requires.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.practice_item_header, parent, false)
            )
        }
    }
}
