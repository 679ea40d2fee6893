package norrario.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters

/** Tells the chapters of the saved questions filter apart by id, and redraws one whose title, count or choice changed. */
class NorraRioDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters && oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters &&
            oldItem.title == newItem.title && oldItem.count == newItem.count && oldItem.isSelected == newItem.isSelected
}
