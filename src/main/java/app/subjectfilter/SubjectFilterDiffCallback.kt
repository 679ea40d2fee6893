/*
 * Tells ListAdapter that no old and new SubjectFilter are ever the same item, so each submitted
 * list removes and reinserts every row instead of keeping or moving any.
 */
package app.subjectfilter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterDiffCallback : DiffUtil.ItemCallback<SubjectFilter>() {
    override fun areContentsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
        return false
    }
}
