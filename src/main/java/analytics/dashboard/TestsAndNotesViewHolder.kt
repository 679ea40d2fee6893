/*
 * The row is a plain ComposeView made by the factory. Bind fills it with AnalyticsContent for the
 * tests-and-notes data, wrapped in ThemedContent, so the row stays blank until the first bind.
 */
package analytics.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import analytics.summary.AnalyticsContent

/**
 * The tests-and-notes card of a goal's dashboard, drawn in Compose inside a RecyclerView
 * row; each bind replaces the composition.
 */
class TestsAndNotesViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * The card takes only the data; this row has no listener.
     */
    fun bind(data: TestsAndNotesAnalyticsUiData) {
        composeView.setContent {
            ThemedContent {
                AnalyticsContent(data)
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestsAndNotesViewHolder {
            val view = ComposeView(inflater.context).apply {
                // The row spans the list's width, and its height follows the composed content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return TestsAndNotesViewHolder(view)
        }
    }
}
