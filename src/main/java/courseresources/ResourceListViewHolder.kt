/*
 * The holder's view is itself a horizontal RecyclerView with a nested TileAdapter. bind swaps in
 * the tile list and redraws it. Each tile is a TextView showing the item's title, its icon drawn
 * above the text and its background colour. A tap sends the holder's context paired with the item
 * through LegacyHolderChannel's channel, for whatever receives from that channel to act on.
 */
package courseresources

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bm.LegacyHolderChannel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel

/**
 * A course dashboard's row of resource tiles (notes, tests and the like, or all of them): each
 * shows its icon, title and colour, and a tap asks the app to open that resource of the course.
 */
class ResourceListViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val adapter = TileAdapter()

    /**
     * The inflated layout's root must be a RecyclerView; any other view makes this cast throw when
     * the holder is created.
     */
    init {
        (view as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.adapter = adapter
    }

    fun bind(list: List<ResourceEntityModel>) {
        adapter.items = list
        // The list is replaced wholesale, so every tile is rebound, not only the ones that
        // changed.
        adapter.notifyDataSetChanged()
    }

    private inner class TileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ResourceEntityModel> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_course_resource_tile, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The tile layout's root must be a TextView, as this cast requires.
            val tile = holder.itemView as TextView
            tile.setText(item.title)
            // The four ids are left, top, right and bottom drawables. Zero means none, so only the
            // icon above the text is drawn.
            tile.setCompoundDrawablesWithIntrinsicBounds(0, item.img, 0, 0)
            tile.setBackgroundColor(item.bgColor)
            // trySend does not suspend. If the channel cannot take the pair, the tap is dropped
            // without an error.
            tile.setOnClickListener { LegacyHolderChannel.getChannel().trySend(context to item) }
        }
    }

    companion object {
        val layoutResId = R.layout.item_course_resource_list

        /**
         * The context passed here is the one the tiles later send with each tapped item.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ResourceListViewHolder =
            ResourceListViewHolder(context, inflater.inflate(layoutResId, parent, false))
    }
}
