package app.nordarel

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** The exam screen lists' rows: the same row when equal (data rows compare their fields). */
class ExamScreenDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
