/*
 * Binds a chapter practice card into a data-binding row. A tap builds a practice bundle from the
 * card and posts it, paired with the row's context, to the shared study channel, whose consumer
 * opens the screen. The companion factory inflates the row's layout for the adapter.
 */
package chapterpractice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import bindings.ExamItemPracticeChapterBindingImpl
import channels.ChannelRegistry
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/**
 * A chapter's practice card (the exam screen's suggested practice): the chapter, its subject, the
 * student's accuracy and questions done; a tap opens the practice, as the study list's practice
 * cards do.
 */
class ChapterPracticeViewHolder(
    private val binding: ExamItemPracticeChapterBindingImpl,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ChapterPracticeCard) {
        // Title and subtitle fall back to the plain chapter name and the subTitle field when the
        // dedicated fields are null.
        binding.tvChapterName.text = item.chapterTitle ?: item.chapterName
        binding.tvSubtitle.text = item.chapterSub ?: item.subTitle
        binding.tvAccuracy.text = item.accuracy
        // Shows attempted over total; for example, 12 of 40 shows as 12/40, and a null attempted
        // count shows as 0/40.
        binding.tvQuestions.text = "${item.attemptedQuestions ?: 0}/${item.questions}"
        // Nothing is loaded for an empty url, so the image view keeps whatever it already shows.
        if (item.iconUrl.isNotEmpty()) binding.ivIcon.loadImage(item.iconUrl)
        binding.root.setOnClickListener {
            val bundle = CytaNoBundle(
                moduleId = item.chapterId,
                moduleName = item.chapterName,
                parentId = item.subId,
                parentType = "galveVan",
                examName = item.examName,
                screen = "Exam Screen",
                isFromExamScreen = item.fromExamScreen,
                chapterId = item.chapterId
            )
            bundle.setChapterName(item.chapterName)
            // The study channel is unlimited, so this click only queues the request and does not
            // wait for it to be handled.
            ChannelRegistry.post(Pair(binding.root.context, bundle))
        }
    }

    companion object Factory {
        fun getLayoutRes(): Int = R.layout.exam_item_practice_chapter

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): ChapterPracticeViewHolder =
            ChapterPracticeViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false), fragmentManager)
    }
}
