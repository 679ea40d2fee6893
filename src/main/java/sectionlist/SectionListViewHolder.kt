/*
 * Builds a spinner row in code and fills it on each bind. The section titles become its entries,
 * the section flagged selected is preselected, and a later pick of another entry reports that
 * section's id and position. bind detaches the old listener before it swaps the adapter and
 * selection, then attaches a new one.
 */
package sectionlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData

/**
 * The leaderboard's section selector: a spinner of the test's sections, showing the one marked
 * selected; choosing another tells the listener its id and position.
 */
class SectionListViewHolder(private val spinner: Spinner) : RecyclerView.ViewHolder(spinner) {

    fun bind(item: SectionListData, listener: SectionClickListener) {
        val sections = item.sectionListData
        // Cleared first so that the adapter swap and setSelection below cannot reach the listener
        // left by an earlier bind.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(
            spinner.context, android.R.layout.simple_spinner_item, sections.map { it.title }
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // With no section flagged, -1 becomes 0; flags false, true, false give 1.
        val selected = sections.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        // Skipped on an empty list, which has no position 0.
        if (sections.isNotEmpty()) spinner.setSelection(selected, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner may report its current entry after the listener is attached, so only
                // a position other than the preselected one counts.
                if (position != selected) listener.onSectionChanged(sections[position].id, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SectionListViewHolder {
            val spinner = Spinner(context)
            spinner.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return SectionListViewHolder(spinner)
        }
    }
}
