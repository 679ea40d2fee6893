/*
 * Displays a list of Classe items through ListAdapter, with ClasseDiffCallback deciding which rows
 * change on submitList. Every position reports ClassItemViewHolder.Factory.layoutRes as its view
 * type. So onCreateViewHolder always builds its holder through that factory, passing fromScreen,
 * and onBindViewHolder hands each Classe item to its holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.ClassItemViewHolder

import com.dornerio.tbapp.models.customGroups.Classe

class ClasseAdapter(
        private val context: Context,
        private val fromScreen: String

) : ListAdapter<Any, RecyclerView.ViewHolder>(ClasseDiffCallback()) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val factory = ClassItemViewHolder.Factory
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == factory.layoutRes) {
            viewHolder = factory.create(inflater, parent,fromScreen)
        }

        // Both branches of getItemViewType return factory.layoutRes, so the if above always runs
        // and viewHolder is non-null here.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val factory = ClassItemViewHolder.Factory
        val defaultItemViewType = factory.layoutRes

        return when (getItem(position)) {
            is Classe -> factory.layoutRes
            else -> defaultItemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // An item that is not a Classe still gets a holder but is not bound, so that row keeps
        // whatever it showed before.
        when (holder) {
            is ClassItemViewHolder -> {
                when (item) {
                    is Classe -> holder.bind(item)
                }
            }
        }
    }
}
