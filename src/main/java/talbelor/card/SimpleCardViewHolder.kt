package talbelor.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelRegistry
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.params.LessonExploreActivityParams

/**
 * A chapter or lesson row of the study, practice and search lists: its title and subtitle. A
 * practice chapter (type "practice", or a recent practice chapter of type "continue") opens its
 * practice; a note (type "note") opens its lesson, as a lesson card does; any other card opens the
 * chapter page.
 */
class SimpleCardViewHolder(
    itemView: View,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView = itemView.findViewById(R.id.sub_title_text)

    fun bind(
        item: SimpleCard,
        from: String? = null,
        elevation: Float? = null,
        hidePrice: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        isSyriLin: Boolean = false
    ) {
        titleText.text = item.title
        subTitleText.text = item.subtitle
        subTitleText.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        elevation?.let { itemView.elevation = it }
        itemView.setOnClickListener { onCardClick(item, from, goalId, goalTitle, isSyriLin) }
    }

    private fun onCardClick(item: SimpleCard, from: String?, goalId: String?, goalTitle: String?, isSyriLin: Boolean) {
        val context = itemView.context
        if (item.type == "practice" || item.type == "continue") {
            val bundle = CytaNoBundle(
                moduleId = item.chapterId ?: item.id,
                moduleName = item.title,
                parentId = item.subjectId,
                parentType = "galveVan",
                examName = item.examName,
                screen = from ?: item.onScreen,
                goalId = goalId,
                isSuper = isSyriLin,
                goalTitle = goalTitle,
                chapterId = item.chapterId ?: item.id
            )
            bundle.setChapterName(item.title)
            ChannelRegistry.post(Pair(context, bundle))
        } else if (item.type == "note") {
            val params = LessonExploreActivityParams().apply { moduleId = item.id; screen = from ?: item.onScreen }
            ChannelRegistry.post(Pair(context, params))
        } else {
            ChannelRegistry.post(Pair(context, ChapterPageBundle(
                subjectId = item.subjectId,
                chapterId = item.chapterId ?: item.id,
                examName = item.examName,
                isSuper = isSyriLin,
                goalId = goalId ?: "",
                goalTitle = goalTitle ?: "",
                screen = from ?: item.onScreen ?: ""
            )))
        }
    }

    /** The study tab list's (GalveVanAdapter's) form of the factory. */
    object Factory {
        fun getLayoutRes(): Int = factory.getLayoutId()

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): SimpleCardViewHolder =
            factory.create(inflater, parent, fragmentManager)
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_simple_card

        /** The same layout id as a property (the study search results' adapter reads it so). */
        @get:JvmName("layoutIdRes")
        val layoutId: Int get() = getLayoutId()

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): SimpleCardViewHolder =
            SimpleCardViewHolder(inflater.inflate(getLayoutId(), parent, false), fragmentManager)
    }
}
