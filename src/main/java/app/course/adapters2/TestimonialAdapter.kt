/*
 * Shows testimonial rows, all through TestimonialViewHolder whatever the item type. Each holder is
 * created with the constructor's context and fromScreen. getItem is made public so callers can
 * read items by position. TestimonialDiffCallback treats every pair as different, so each
 * submitList rebuilds all rows.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.students.StudentTarget
import velvira.viewholders.TestimonialViewHolder

class TestimonialAdapter(
    private val context: Context, private val fromScreen: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TestimonialDiffCallback()) {
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Testimonial, StudentTarget and every other item map to the same layout id, so
        // onCreateViewHolder never reaches its null branch.
        return when (getItem(position)) {
            is Testimonial -> TestimonialViewHolder.getLayoutRes()
            is StudentTarget -> TestimonialViewHolder.getLayoutRes()
            else -> TestimonialViewHolder.getLayoutRes()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestimonialViewHolder -> {
                // Only Testimonial items are bound. A StudentTarget row gets a holder that keeps
                // whatever its views held before, either from inflation or from an earlier bind.
                if (item is Testimonial)
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            TestimonialViewHolder.getLayoutRes() -> {
                TestimonialViewHolder.create(context, layoutInflater, parent, fromScreen)
            }

            else -> null
        }!!
    }
}
