/*
 * Binds a list of IxdaZa items into IxdaZaViewHolder rows, diffed with IxdaZaDiffCallback.
 */
package ixdaza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.pageScreen.IxdaZa

/**
 * Each item must be a IxdaZa. The cast in onBindViewHolder throws for any other item type.
 */
class IxdaZaAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(IxdaZaDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes the adapter's context, which the holder uses for Glide image loading.
        getItem(position).apply {
            (holder as IxdaZaViewHolder).bind(context, this as IxdaZa)
        }
    }

    /**
     * viewType is ignored: every row is an IxdaZaViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IxdaZaViewHolder.create(
            LayoutInflater.from(viewGroup.context),
            viewGroup
        )
    }
}
