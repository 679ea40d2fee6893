/*
 * Shows one attempted quiz row of a lesson list. The create function inflates the row layout, and
 * bind fills the title and meta line from a QuizItemViewType. bind also wires the tap to the view
 * model's onModuleClicked.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lessons.LessonsExploreViewModel2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType

/** A lesson's attempted quiz row: its title and line under it; a tap opens the quiz (its result) through the lesson's view model. */
class QuizAttemptedViewHolder(
    private val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.module_title_tv)
    private val metaText: TextView = view.findViewById(R.id.module_meta_tv)

    fun bind(clickListener: LessonsExploreViewModel2, item: QuizItemViewType) {
        titleText.text = item.getTitle(context)
        metaText.text = item.metaData
        // A null or empty metaData removes the meta line from the layout.
        metaText.visibility = if (item.metaData.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so a recycled row never opens the quiz of its
        // previous item.
        itemView.setOnClickListener {
            // If the item has no module bundle, the tap does nothing.
            item.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }
    }

    companion object {
        val layoutId = R.layout.lesson_item_quiz_attempted

        /**
         * The parent supplies layout params, and attachToRoot false leaves attaching to the
         * RecyclerView.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            QuizAttemptedViewHolder(context, inflater.inflate(layoutId, parent, false))
    }
}
