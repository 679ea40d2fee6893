package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.listeners.LessonActionsListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/**
 * A lesson in the masterclass video overview's list: its name, its instructor and its schedule;
 * a tap goes to the listener (none: the row only shows the lesson).
 */
class LessonViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.mc_lesson_title)
    private val subtitle: TextView = view.findViewById(R.id.mc_lesson_subtitle)

    fun bind(item: MasterclassUILessonItem, listener: LessonActionsListener?) {
        title.text = item.lessonName.orEmpty()
        subtitle.text = listOf(item.instructorName.orEmpty(), item.scheduleString)
            .filter { it.isNotEmpty() }.joinToString(" | ")
        itemView.setOnClickListener { listener?.onLessonClicked(item) }
    }

    companion object {
        fun create(parent: ViewGroup): LessonViewHolder = LessonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_mc_video_lesson, parent, false) as ViewGroup
        )
    }
}
