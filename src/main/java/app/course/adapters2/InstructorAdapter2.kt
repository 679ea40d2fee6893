/*
 * Shows Instructor items in InstructorViewHolder rows. getItem is made public so
 * ItemOffsetDecoration2 can read items by position. Every item gets InstructorViewHolder.layoutRes
 * as its type, so onCreateViewHolder's null branch is never reached through getItemViewType.
 * NeverEqualDiffCallback makes each submitList rebuild all rows.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Instructor
import velvira.viewholders.InstructorViewHolder

class InstructorAdapter2(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(NeverEqualDiffCallback()) {
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is Instructor -> InstructorViewHolder.layoutRes
            else -> InstructorViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast to Instructor throws ClassCastException for any other item, even though
        // getItemViewType gave that item the same type.
        when (holder) {
            is InstructorViewHolder -> holder.bind(item as Instructor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the constructor's context rather than parent.context, and passes that same
        // context to the holder.
        val layoutInflater =
            LayoutInflater.from(context)
        return when (viewType) {
            InstructorViewHolder.layoutRes -> {
                InstructorViewHolder.create(context, layoutInflater, parent)
            }

            else -> {
                null
            }
        }!!
    }
}
