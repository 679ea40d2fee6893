package subsections

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testseries.sections.SectionViewModel
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

/**
 * A section's row on its page: one chip per sub-section, the selected one marked. A tap on a chip
 * selects that sub-section through the section view model, which loads its tests.
 */
class SubsectionsViewHolder(
    private val context: Context,
    private val container: LinearLayout
) : RecyclerView.ViewHolder(container) {

    fun bind(viewModel: SectionViewModel, section: Section, subsections: List<Subsection>?) {
        section.setNotifyChanges(false)
        container.removeAllViews()
        subsections.orEmpty().forEach { subsection ->
            val chip = TextView(context).apply {
                text = subsection.name
                isSelected = subsection.selected
                setOnClickListener { viewModel.onSubsectionClicked(it, subsection) }
            }
            container.addView(chip)
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SubsectionsViewHolder {
            val view = inflater.inflate(R.layout.test_series_section_item_subsections, parent, false) as LinearLayout
            return SubsectionsViewHolder(context, view)
        }
    }
}
