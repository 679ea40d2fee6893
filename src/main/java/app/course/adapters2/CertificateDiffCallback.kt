/*
 * Decides for DiffUtil when two certificate rows match, comparing only certificateBanner.app.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.CourseCertificate

class CertificateDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A pair where either item is not a CourseCertificate falls through to true and counts as
        // the same item.
        if (oldItem is CourseCertificate && newItem is CourseCertificate) return oldItem.certificateBanner.app == newItem.certificateBanner.app
        return true
    }

    /**
     * Uses the same test as areItemsTheSame, so a certificate whose app is unchanged is not
     * rebound even if its other fields change.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is CourseCertificate && newItem is CourseCertificate) return oldItem.certificateBanner.app == newItem.certificateBanner.app
        return true
    }
}
