package app.masterclass.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.api.MasterclassListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/**
 * A lesson row of the masterclass lesson lists: its name and its series; a tap goes to the
 * listener. In a list that shows all lessons the row takes the full width.
 */
class LessonViewHolder(private val context: Context, view: ViewGroup) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.mc_lesson_title)
    private val subtitle: TextView = view.findViewById(R.id.mc_lesson_subtitle)

    fun bind(lesson: Lesson, listener: MasterclassListener?, isSelected: Boolean, titleText: String?, subtitleText: String?) {
        title.text = lesson.properties.name.orEmpty()
        subtitle.text = lesson.mcSeriesName.orEmpty()
        itemView.layoutParams?.width =
            if (isSelected) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.setOnClickListener { listener?.onLessonSelected(lesson) }
    }

    companion object factory {
        val layoutId: Int get() = R.layout.item_mc_video_lesson

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LessonViewHolder =
            LessonViewHolder(context, inflater.inflate(layoutId, parent, false) as ViewGroup)
    }
}
