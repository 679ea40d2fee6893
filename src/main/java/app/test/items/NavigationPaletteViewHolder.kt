/*
 * Builds the question palette by hand inside one LinearLayout on every bind. bind walks the
 * navigation data's sections and, for each, adds a bold name and a five-column GridLayout of
 * square cells. colourOf picks a cell's background, and the cell's flags pick its text colour and
 * weight. A tap passes the question's index to the shared view model's onItemSelected. The Factory
 * companion inflates the root view, which must be a LinearLayout.
 */
package app.test.items

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.question.webview.TestAttemptSharedViewModel
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.test.R

/**
 * The question palette of the attempt's drawer: per section its name and a grid of its question
 * numbers, coloured by state (answered, marked, seen, not seen); a tap jumps to that question.
 */
class NavigationPaletteViewHolder(private val sections: LinearLayout) : RecyclerView.ViewHolder(sections) {

    fun bind(item: TestAttemptNavigationData, viewModel: TestAttemptSharedViewModel) {
        // A recycled holder still has the views of its earlier bind, and without this call the
        // sections would pile up.
        sections.removeAllViews()
        // This converts 48 dp to pixels: at density 2.0 a cell is 96 px square, and toInt
        // truncates any fraction.
        val size = (48 * sections.resources.displayMetrics.density).toInt()
        // Entries of gridView that are not section data are skipped, just as non-cell entries of
        // section.data are skipped below.
        item.gridView.filterIsInstance<TestAttemptNavigationSectionData>().forEach { section ->
            sections.addView(TextView(sections.context).apply { text = section.name; setTypeface(typeface, Typeface.BOLD) })
            // Five cells per row, so a section of 12 questions takes three rows of 5, 5 and 2.
            val grid = GridLayout(sections.context).apply { columnCount = 5 }
            section.data.filterIsInstance<TestAttemptGridViewItem>().forEach { cell ->
                grid.addView(TextView(sections.context).apply {
                    text = cell.questionNumber
                    gravity = Gravity.CENTER
                    setBackgroundColor(colourOf(cell))
                    // Text is white when any of the three flags is set, since each of them gets a
                    // non-default background in colourOf. It is black only on the default
                    // background.
                    setTextColor(if (cell.isAnswered || cell.isMarkedForReview || cell.isAttempted) Color.WHITE else Color.BLACK)
                    // Only the current question is marked, by bold text alone.
                    if (cell.isCurrent) setTypeface(typeface, Typeface.BOLD)
                    // Selection uses cell.index, not the displayed questionNumber text.
                    setOnClickListener { viewModel.onItemSelected(cell.index) }
                }, GridLayout.LayoutParams().apply { width = size; height = size; setMargins(4, 4, 4, 4) })
            }
            sections.addView(grid)
        }
    }

    /**
     * The checks run in priority order. A question both marked and answered gets the marked
     * colour, answered beats attempted, and a cell with no flag gets the last colour.
     */
    private fun colourOf(cell: TestAttemptGridViewItem): Int = when {
        cell.isMarkedForReview -> Color.parseColor("#8E24AA")
        cell.isAnswered -> Color.parseColor("#43A047")
        cell.isAttempted -> Color.parseColor("#E53935")
        else -> Color.parseColor("#E0E0E0")
    }

    companion object Factory {
        /**
         * The layout id doubles as the view type that SummaryDataAdapter maps back to this holder.
         */
        private val LAYOUT_ID = R.layout.item_test_attempt_palette

        fun getLayoutId(): Int = LAYOUT_ID

        /**
         * The cast throws ClassCastException if the layout's root is not a LinearLayout.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): NavigationPaletteViewHolder =
            NavigationPaletteViewHolder(inflater.inflate(LAYOUT_ID, parent, false) as LinearLayout)
    }
}
