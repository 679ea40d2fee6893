/*
 * Shows CourseCertificate items in a RecyclerView, one row each. getItemViewType maps each
 * certificate to CourseCertificateViewHolder.layoutRes, onCreateViewHolder turns that value into a
 * new holder, and onBindViewHolder hands the certificate to it. CertificateDiffCallback decides
 * which rows change on each submitList.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.CourseCertificate
import velvira.viewholders.CourseCertificateViewHolder

class CertificateAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CertificateDiffCallback()) {
    /**
     * Any item that is not a CourseCertificate gets type 0, and onCreateViewHolder has no branch
     * for 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is CourseCertificate -> CourseCertificateViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CourseCertificateViewHolder -> holder.bind(item as CourseCertificate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // For type 0 the when yields null and the !! throws NullPointerException, so the submitted
        // list may hold only CourseCertificate items.
        return when (viewType) {
            CourseCertificateViewHolder.layoutRes -> {
                CourseCertificateViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
