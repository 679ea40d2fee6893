package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

/**
 * Compares the items of the practice lists: a question by its id, any other item by equality.
 */
class CoursePracticeDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is CytaNoQuestion && newItem is CytaNoQuestion) oldItem.id == newItem.id
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
