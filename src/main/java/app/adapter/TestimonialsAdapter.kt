/*
 * Every position gets the same kind of holder, a StudentTestimonialViewHolder built with the
 * adapter's context. An item is bound only when it is a StudentTestimonial. The list accepts items
 * of any type; TestimonialDiffCallback compares old and new lists on each submit.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.TestimonialDiffCallback
import app.select.holders.StudentTestimonialViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial

/**
 * The select page's student testimonial cards (TestimonialsViewHolder's horizontal list).
 */
class TestimonialsAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestimonialDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because there is only one row kind.
        return StudentTestimonialViewHolder.create(context, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both checks must pass; for any other pairing the holder is left as it is.
        if (holder is StudentTestimonialViewHolder && item is StudentTestimonial) {
            holder.bind(item)
        }
    }

}
