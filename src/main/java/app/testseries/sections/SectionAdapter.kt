/*
 * Shows a mixed list of section items in a RecyclerView and picks a row layout from each item's
 * class. getItemViewType maps the item to a layout resource id, onCreateViewHolder builds the
 * matching holder for that id, and onBindViewHolder fills it. Test rows also get the shared
 * viewModel plus the enrollment, subject and source values given to the constructor. ListAdapter
 * computes list changes with SectionDiffCallback, and submitList also keeps the latest list in
 * items.
 */
package app.testseries.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.SectionTitleViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.SectionRepository
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import subsections.SubsectionsViewHolder
import belvibex.SectionTitle

class SectionAdapter(private val context: Context, oldViewModel: SectionViewModel, private val isEnrolled: Boolean, private val subjectId: String?, private val sourceId: String?) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SectionDiffCallback()
) {

    private var items: List<Any>? = null
    private var viewModel: SectionViewModel = oldViewModel
    /**
     * Built once from the context's resources and handed to every test-row holder created in
     * onCreateViewHolder.
     */
    private val textFormatter = SectionRepository(context.resources)
    /**
     * Made public so code holding the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout ids double as view-type ids, so onCreateViewHolder compares against the same
     * constants. SuggestedTests and TestSeriesSectionTest share the test layout, and any other
     * class also falls back to it.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return if (item is SuggestedTests || item is TestSeriesSectionTest) {
            R.layout.test_series_section_item_test
        } else if (item is Section) {
            R.layout.test_series_section_item_subsections
        } else if (item is SectionTitle) {
            R.layout.test_series_item_section_title
        } else { R.layout.test_series_section_item_test }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder's class. The casts below rely on getItemViewType having paired
        // Section with the subsections layout and SectionTitle with the title layout.
        if ((holder is TestSeriesSectionItemHolder)) {
            holder.bindItemDefaults(item, position, isEnrolled, subjectId, sourceId, viewModel = viewModel)
        } else if (holder is SubsectionsViewHolder) {
            val section = item as Section
            val subsections = section.subsections
            holder.bind(viewModel, section, subsections)
        } else if (holder is SectionTitleViewHolder) {
            val section = item as SectionTitle
            holder.bindSectionTitle(section)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)

        if (viewType == R.layout.test_series_section_item_test) {
            viewHolder = TestSeriesSectionItemHolder.create(context, inflater, viewGroup, viewModel, textFormatter)
        } else if (viewType == R.layout.test_series_section_item_subsections) {
            viewHolder = SubsectionsViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == R.layout.test_series_item_section_title) {
            viewHolder = SectionTitleViewHolder.create(context, inflater, viewGroup)
        }

        // getItemViewType only returns the three layout ids matched above, so one branch has
        // always set viewHolder here.
        return viewHolder!!
    }

    /**
     * items mirrors the last list passed in, including null.
     */
    override fun submitList(list: MutableList<Any>?) {
        items = list
        super.submitList(list)
    }
}
