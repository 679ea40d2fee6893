/*
 * Shows plain String items, each in a CertificateDetailViewHolder. getItemViewType gives strings
 * CertificateDetailViewHolder.layoutRes, onCreateViewHolder builds the holder for that value, and
 * onBindViewHolder passes the string in. StringDiffCallback keeps the rows whose text is
 * unchanged.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velvira.viewholders.CertificateDetailViewHolder

class StringItemAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(StringDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Non-String items get type 0, which has no holder, so the !! in onCreateViewHolder throws
        // for them.
        return when (val item = getItem(position)) {
            is String -> CertificateDetailViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CertificateDetailViewHolder -> holder.bind(item as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CertificateDetailViewHolder.layoutRes -> {
                CertificateDetailViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
