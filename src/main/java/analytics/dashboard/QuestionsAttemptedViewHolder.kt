/*
 * The factory makes a bare ComposeView sized for a list row, and the holder keeps it. Bind then
 * composes the attempted card inside ThemedContent from the given data and practice listener.
 */
package analytics.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import listeners.SuperEventListener
import analytics.summary.showAttemptedCard

/**
 * The questions-attempted card of a goal's dashboard, drawn in Compose inside a RecyclerView
 * row; each bind replaces the composition.
 */
class QuestionsAttemptedViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * onPractice may be null; it goes to the card as given.
     */
    fun bind(data: TotalQuestionsAttemptedUiData, onPractice: SuperEventListener?) {
        composeView.setContent {
            ThemedContent {
                showAttemptedCard(data, onPractice)
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): QuestionsAttemptedViewHolder {
            val view = ComposeView(inflater.context).apply {
                // RecyclerView.LayoutParams suit a view used directly as a row: the card fills the
                // list's width and takes the height it composes to.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return QuestionsAttemptedViewHolder(view)
        }
    }
}
