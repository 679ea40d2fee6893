/*
 * Shows TestSeriesSectionTest items as test rows, with the layout id as the view type tying type
 * lookup, holder creation and binding together; lists are compared with ScholarshipDiffCallback.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

import app.scholarship.viewholders.ScholarshipTestSectionViewHolder

class ScholarshipTestSectionAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not a TestSeriesSectionTest gets type 0, which has no holder.
        return when (getItem(position)) {
            is TestSeriesSectionTest -> R.layout.scholarship_test_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ScholarshipTestSectionViewHolder -> holder.bind(item as TestSeriesSectionTest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Unlike the other adapters here, this holder factory also receives the parent's
            // Context. The else branch yields null, which the !! turns into a
            // NullPointerException.
            R.layout.scholarship_test_item -> ScholarshipTestSectionViewHolder.create(parent.context, inflater, parent)
            else -> null
        }!!
    }
}
