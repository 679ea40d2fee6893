/*
 * Shows one description row: create inflates the item layout, the constructor finds its two
 * TextViews once, and bind fills them from each item.
 */
package app.scholarship.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.scholarship_module.R

/** One reason to take the scholarship test: its heading and the line under it. */
class ScholarshipDescViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.why_scholarship_title_tv)
    private val descriptionTv: TextView = view.findViewById(R.id.why_scholarship_desc_tv)

    fun bind(item: ScholarshipTestDesc) {
        // Both texts are set on every bind, so a recycled holder never keeps a previous item's
        // text.
        titleTv.text = item.title
        descriptionTv.text = item.description
    }

    companion object {
        /**
         * Inflated against parent for its layout params but not attached to it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ScholarshipDescViewHolder =
            ScholarshipDescViewHolder(inflater.inflate(R.layout.why_scholarship_item, parent, false))
    }
}
