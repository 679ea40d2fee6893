package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import app.course.callbacks.CourseModuleListener

/**
 * A skipped quiz row of a lesson's incomplete entities: its title, and a tap on the card that
 * opens the module.
 */
class QuizViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)
    private val moduleCard: View = itemView.findViewById(R.id.module_card)

    fun bind(
        clickListener: CourseModuleListener,
        quizItemViewType: QuizItemViewType
    ) {
        title.text = quizItemViewType.getTitle(itemView.context)
        itemView.isEnabled = true
        // The bundle is read at tap time and must be set by then.
        moduleCard.setOnClickListener {
            clickListener.onModuleClicked(quizItemViewType.selvoLiaModuleBundle!!)
        }
    }

    companion object {
        fun getLayoutRes(): Int = R.layout.lessons_skipped_entity_quiz

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): QuizViewHolder = QuizViewHolder(context, inflater.inflate(getLayoutRes(), parent, false))
    }
}
