/*
 * Shows a course certificate card: a banner image that opens a preview dialog on tap, and below it
 * a vertical nested list of detail strings. bind loads the banner and wires the tap. It then
 * points the inner list at the holder's single StringItemAdapter and submits the details to it.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.StringItemAdapter
import imagepreview.ImagePreviewDialogFragment
import app.ui.util.ImageUtils as ImageLoadUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.course.CourseCertificate
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import app.databinding3.CertificateDetailsContainerBinding
import androidx.databinding.DataBindingUtil

class CourseCertificateViewHolder(private val binding: CertificateDetailsContainerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder with the row's context; later binds only swap its list.
     */
    private var adapter: StringItemAdapter =
        StringItemAdapter(binding.root.context)

    fun bind(courseCertificateDetails: CourseCertificate) {
        // The grey drawable is passed as the placeholder argument, and the same
        // certificateBanner.app value is handed to the preview dialog, so the card and the preview
        // use one image source.
        ImageLoadUtils.loadImage(
            itemView.context,
            binding.courseCertificateIv,
            courseCertificateDetails.certificateBanner.app,
            com.dornerio.tbapp.resource_module.R.drawable.bg_grey_placeholder
        )
        // Opens the banner in a preview dialog. The holder's context must be a
        // VelviRaActivity, or the cast throws ClassCastException on tap.
        binding.courseCertificateIv.setThrottledClickListener {
            val imagePreviewDialog =
                ImagePreviewDialogFragment.newInstance(courseCertificateDetails.certificateBanner.app)
            imagePreviewDialog.show(
                (itemView.context as VelviRaActivity).supportFragmentManager,
                "ImagePreviewDialogFragment"
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false
            )

            this.adapter = this@CourseCertificateViewHolder.adapter
            // The cache size equals the detail count, so with 5 details all 5 item views can stay
            // cached off screen instead of being rebound while scrolling.
            setItemViewCacheSize(courseCertificateDetails.details.size)
        }

        // details must be an ArrayList at runtime, or this cast throws ClassCastException.
        adapter.submitList(courseCertificateDetails.details as ArrayList<*>)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseCertificateViewHolder {
            val binding: CertificateDetailsContainerBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return CourseCertificateViewHolder(binding)
        }

        val layoutRes: Int
            get() = R.layout.certificate_details_container_layout
    }
}
