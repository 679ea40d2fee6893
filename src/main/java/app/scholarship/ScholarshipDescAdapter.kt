/*
 * Shows ScholarshipTestDesc items in a RecyclerView, using the layout resource id as the view type
 * so that creating and binding a row both key off the same value.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.scholarship_module.R

import app.scholarship.viewholders.ScholarshipDescViewHolder

class ScholarshipDescAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDetailDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item other than a ScholarshipTestDesc maps to type 0, which onCreateViewHolder has
        // no branch for.
        return when (getItem(position)) {
            is ScholarshipTestDesc -> R.layout.why_scholarship_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ScholarshipDescViewHolder -> holder.bind(item as ScholarshipTestDesc)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Type 0 falls to the null branch, and the trailing !! then throws
            // NullPointerException, so every item in the list must be a ScholarshipTestDesc.
            R.layout.why_scholarship_item -> ScholarshipDescViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
