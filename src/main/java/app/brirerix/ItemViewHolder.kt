/*
 * RecyclerView holder that keeps an item view and adds no binding.
 */
package app.brirerix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
