/*
 * Binds the sectional summary's cards from a list of mixed items, choosing the layout of each card
 * by the item's type. A SectionalAnalysisItem fills the title with marks or a score and gets one
 * text row for each section detail. A SectionsItem shows only its title, and any other item shows
 * a blank title. The diff treats items as the same only when they are the same object.
 */
package app.melvavo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat

/**
 * The cards of the sectional summary, one per chip: a score, T-score or rank card lists each
 * section's marks (with its cut-off for the chosen category), T-score or rank and percentile; a
 * section card shows its section.
 */
class MelvaVoAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TestAnalysis2ViewModel,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, MelvaVoAdapter.CardHolder>(DIFF) {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.melva_vo_card_title)
        val rows: LinearLayout = view.findViewById(R.id.melva_vo_card_rows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.item_sectional_summary_section_details, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = getItem(position)
        // Holders are recycled, so the old rows are cleared first. Without this, each rebind would
        // add rows below the rows already there.
        holder.rows.removeAllViews()
        when (item) {
            is SectionalAnalysisItem -> {
                // For example, currentMarks "45" and totalMarks "60" give "45/60". When
                // currentMarks is empty, score is shown instead.
                holder.title.text = if (item.currentMarks.isNotEmpty()) "${item.currentMarks}/${item.totalMarks}" else item.score
                // Only section-detail entries become rows, and any other entry in sectionsItem is
                // skipped.
                item.sectionsItem.filterIsInstance<SectionalAnalysisSectionDetailsItem>().forEach { section ->
                    holder.rows.addView(TextView(context).apply { text = rowText(section) })
                }
            }
            is SectionsItem -> holder.title.text = item.title
            else -> holder.title.text = ""
        }
    }

    /**
     * Builds one row. DecimalFormat "0.#" keeps at most one decimal, so 40.0 prints "40" and 12.34
     * prints "12.3".
     */
    private fun rowText(section: SectionalAnalysisSectionDetailsItem): String {
        val df = DecimalFormat("0.#")
        // A rank row reads like "Maths: 12/340, 96.5". A T-score row shows marks and, if present,
        // cutOff in parentheses. Any other type shows marks out of total, plus the cut-off looked
        // up by defaultCategory, for example "Maths: 45/60 (40)".
        return when (section.type) {
            "type_rank_percentile" -> "${section.title}: ${section.rank}/${section.students}, ${section.percentile}"
            "type_tscore" -> "${section.title}: ${section.currentMarks}" + (section.cutOff?.let { " (${df.format(it)})" } ?: "")
            else -> "${section.title}: ${section.currentMarks}/${section.totalMarks}" +
                (section.sectionCutOffItem?.get(section.defaultCategory)?.let { " (${df.format(it)})" } ?: "")
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Identity comparison means that a new list holding equal but newly built objects is
            // diffed as removals and insertions.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem

            // The lint check is silenced because the contents are compared with each item's own
            // equals on a list typed Any.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
