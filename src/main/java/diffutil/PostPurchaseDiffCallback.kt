package diffutil

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** The post-purchase list's diff: rows are the same when their models are equal. */
class PostPurchaseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
