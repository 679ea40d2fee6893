/*
 * Shows a horizontal strip of certificates inside one row of an outer list. The init block builds
 * one CertificateAdapter per holder. bind attaches that adapter to the inner RecyclerView, sets a
 * layout manager and sizes the view cache. It then adds a CertificateItemDecoration once and
 * submits the certificate list.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.CalveDexCertificateHeaderBinding
import app.course.adapters2.CertificateAdapter
import app.decoration.CertificateItemDecoration
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.select.R

class SkillCertificateViewHolder(private val binding: CalveDexCertificateHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in init during construction, so it is set before bind can run.
     */
    lateinit var adapter: CertificateAdapter

    fun bind(item: CalveDexCourseCertificateData) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // The label is needed because inside apply, a bare adapter names the RecyclerView's
            // own property.
            adapter = this@SkillCertificateViewHolder.adapter
            setItemViewCacheSize(item.data.size)
            // The list keeps its decoration when the holder is bound again: it is added once.
            if (itemDecorationCount == 0) addItemDecoration(CertificateItemDecoration())
        }

        // item.data must be an ArrayList at runtime, or this cast throws ClassCastException.
        adapter.submitList(item.data as ArrayList<*>)
    }

    init {
        adapter = CertificateAdapter(binding.root.context)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SkillCertificateViewHolder {
            val binding: CalveDexCertificateHeaderBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return SkillCertificateViewHolder(binding)
        }

        val layoutRes: Int
            get() = R.layout.skill_academy_certificate_header_layout
    }
}
