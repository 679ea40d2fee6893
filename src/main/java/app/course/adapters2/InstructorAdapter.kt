/*
 * Shows Instructor rows with InstructorViewHolder, using the Context given at construction for
 * inflation and holder creation; items are diffed by instructor id.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R
import velvira.viewholders.InstructorViewHolder

class InstructorAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(InstructorDiffCallback()) {

    /**
     * Widened to public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Items that are not Instructor keep InstructorViewHolder.layoutRes as their view type;
        // Instructor items get tbselect_teachers_item.
        var holder = InstructorViewHolder.layoutRes
        when (item) {
            is Instructor -> {
                holder = R.layout.tbselect_teachers_item
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InstructorViewHolder -> {
                // Binding runs only for InstructorViewHolder, and the item must then be an
                // Instructor or the cast throws.
                holder.bind(item as Instructor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            R.layout.tbselect_teachers_item -> {
                holder = InstructorViewHolder.create(context, layoutInflater, parent)
            }
        }
        // Only the tbselect_teachers_item view type builds a holder; for any other view type
        // holder stays null and the !! throws a NullPointerException.
        return holder!!
    }
}
