/*
 * Shows one string of certificate details as a RecyclerView row. create inflates
 * certificate_detail_item through data binding without attaching it to the parent, which
 * RecyclerView needs because it adds the view itself. bind copies the string into
 * tvCertificateDetails, replacing any text from an earlier recycled item.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import selectbinding.CertificateDetailItemBinding
import com.dornerio.tbapp.select.R

class CertificateDetailViewHolder(private val binding: CertificateDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseCertificateDetails: String) {
        binding.tvCertificateDetails.text = courseCertificateDetails
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CertificateDetailViewHolder {
            val binding: CertificateDetailItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return CertificateDetailViewHolder(binding)
        }

        val layoutRes: Int = R.layout.certificate_detail_item
    }
}
