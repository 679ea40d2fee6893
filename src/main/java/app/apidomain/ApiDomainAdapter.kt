/*
 * Shows the API endpoint list as RecyclerView rows, one ApiDomainViewHolder per item, with list
 * changes diffed by ItemDiffCallback.
 */
package app.apidomain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import diffutil.ItemDiffCallback
import model.ApiEndpoint

class ApiDomainAdapter : ListAdapter<Any, ApiDomainViewHolder>(ItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApiDomainViewHolder {
        return ApiDomainViewHolder.create(
            LayoutInflater.from(parent.context),
            parent,
        )
    }

    override fun onBindViewHolder(holder: ApiDomainViewHolder, position: Int) {
        // The as? cast gives null for any item that is not an ApiEndpoint, and bind then leaves
        // that row's views as they were.
        holder.bind(getItem(position) as? ApiEndpoint)
    }
}
