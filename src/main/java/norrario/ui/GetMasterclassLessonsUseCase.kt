package norrario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters

/**
 * One chapter of the saved questions filter (NorraRioAdapter's only row): its title and how many
 * questions are saved in it, ticked while it is chosen. A tap chooses or drops it through the
 * view model's toggleChapterSelection.
 */
class GetMasterclassLessonsUseCase(private val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox) {

    fun bind(chapter: SavedQuestionChapters, viewModel: BaseViewModel) {
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = if (chapter.count.isNullOrEmpty()) chapter.title else "${chapter.title} (${chapter.count})"
        checkBox.isChecked = chapter.isSelected
        checkBox.setOnCheckedChangeListener { _, checked ->
            chapter.isSelected = checked
            viewModel.toggleChapterSelection(chapter.id)
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): GetMasterclassLessonsUseCase {
            val checkBox = CheckBox(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (12 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            return GetMasterclassLessonsUseCase(checkBox)
        }
    }
}
