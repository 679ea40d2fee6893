/*
 * A RecyclerView view holder for a placeholder row inflated from empty_item_layout; bind does
 * nothing because the row shows no data.
 */
package app.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R

class EmptyItemViewHolder (view: View): RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): EmptyItemViewHolder {
                // Passes parent so the layout params are resolved, with attachToRoot false because
                // RecyclerView adds the view itself.
                return EmptyItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.empty_item_layout, parent, false)
                )
            }
        }
        fun bind(){

        }
}
