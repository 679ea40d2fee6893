/*
 * Shows a vault grid row. The outer holder owns a nested RecyclerView, laid out as a two-column
 * grid, and a private adapter for it. bind hands the row's items to that adapter, which replaces
 * its whole list and redraws. Each tile holder sets its icon and title and, on tap, posts
 * EventVaultItem.OnClick with that tile's item on the default EventBus. Rows are built through
 * create, which inflates layoutId.
 */
package vaultgrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import de.greenrobot.event.EventBus

/**
 * The vault's grid of saved-item kinds, two to a row; a tap on a tile posts EventVaultItem.OnClick
 * (the vault page opens that kind's screen).
 */
class VaultGridViewHolder(
    itemView: View,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(itemView) {

    private val grid: RecyclerView = itemView.findViewById(R.id.vault_grid_rv)
    private val tiles = TileAdapter()

    /**
     * The grid's layout manager and adapter are set once per holder, so rebinding a recycled row
     * only swaps the data.
     */
    init {
        grid.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
        grid.adapter = tiles
    }

    fun bind(data: VaultGridParent) {
        tiles.submit(data.items)
    }

    private class TileAdapter : RecyclerView.Adapter<TileHolder>() {
        private var items: List<VaultItem> = emptyList()

        /**
         * Replaces the list outright and redraws every tile. An empty list leaves the grid with no
         * tiles.
         */
        fun submit(list: List<VaultItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vault_item_child, parent, false)
        )

        override fun onBindViewHolder(holder: TileHolder, position: Int) = holder.bind(items[position])
    }

    private class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.vault_item_icon)
        private val title: TextView = view.findViewById(R.id.vault_item_title)

        fun bind(item: VaultItem) {
            icon.setImageResource(item.icon)
            title.text = item.title
            // The listener is set again on every bind, so a recycled tile posts the item it shows
            // now and not an earlier one.
            itemView.setOnClickListener { EventBus.getDefault().post(EventVaultItem.OnClick(item)) }
        }
    }

    companion object {
        private const val SPAN_COUNT = 2
        val layoutId = R.layout.item_vault_grid_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            VaultGridViewHolder(inflater.inflate(layoutId, parent, false), fragmentManager)
    }
}
