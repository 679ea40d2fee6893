package quickaccessitems

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal row of an exam's quick-access entries: each entry is shown as a text chip (the
 * row's items come as plain objects; no model of them holds more than their text).
 */
class ExamQuickAccessAdapter(private val context: Context) :
    ListAdapter<Any, ExamQuickAccessAdapter.EntryViewHolder>(EntryDiff) {

    class EntryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
        EntryViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.text.text = getItem(position).toString()
    }

    private object EntryDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
