/*
 * Shows student reviews as a horizontal, snapping carousel and can report scrolls. The first bind
 * configures the inner RecyclerView, detected by its adapter still being null; later binds only
 * resubmit the list. Scroll callbacks are registered on every bind. Only when isTestimonial is
 * true does scrolling post a ReviewsScrollEvent on the default EventBus.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.ItemOffsetDecoration
import app.course.adapters2.TestimonialAdapter
import databinding3.TbselectStudentReviewsBinding
import app.ui.util.DimensionUtils
import app.ui.util.ScrollSnapHelper
import com.dornerio.tbapp.select.R
import reviewevents.ReviewsScrollEvent
import de.greenrobot.event.EventBus

class StudentReviewsViewHolder(
    private val context: Context,
    private val binding: TbselectStudentReviewsBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One adapter per holder, built from the context and fromScreen given to create.
     */
    private var reviewAdapter: TestimonialAdapter =
        TestimonialAdapter(context, fromScreen)
    private var itemDecoration = ItemOffsetDecoration()

    fun bind(reviews: ArrayList<Any>, isTestimonial: Boolean = false) {
        // This guard keeps setup to one pass. Adding the decoration again would apply its offsets
        // twice on each item.
        if (binding.tbselectStudentReviewsRv.adapter == null) {
            binding.tbselectStudentReviewsRv.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            binding.tbselectStudentReviewsRv.addItemDecoration(itemDecoration)
            ScrollSnapHelper().attachToRecyclerView(binding.tbselectStudentReviewsRv)

            binding.tbselectStudentReviewsRv.adapter = reviewAdapter
        }
        // Runs on every bind, including the first, after the adapter is attached.
        reviewAdapter.submitList(reviews)

        // setScrollCallbacks takes three lambdas. Only the first one acts here, and only for
        // testimonials; the other two are empty.
        DimensionUtils.setScrollCallbacks(binding.tbselectStudentReviewsRv, {
            when (isTestimonial) {
                true -> {
                    trackScrolled()
                }
                else -> {
                    // Not required
                }
            }
        }, {}, {})
    }

    private fun trackScrolled() {
        EventBus.getDefault().post(ReviewsScrollEvent("", "StudentsReviewsScrolled"))
    }

    companion object {
        fun getLayoutRes(): Int {
            return R.layout.tbselect_student_reviews
        }

        /** The course dashboard's and course list's names for the same row. */
        val factory get() = this
        /**
         * viewType and layoutId both return getLayoutRes, so this row's view type is its layout
         * resource id.
         */
        val viewType get() = getLayoutRes()
        val layoutId get() = getLayoutRes()

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): StudentReviewsViewHolder {
            // Inflates the same layout id that getLayoutRes returns, without attaching it to
            // parent.
            val binding: TbselectStudentReviewsBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.tbselect_student_reviews,
                    parent,
                    false
                )
            return StudentReviewsViewHolder(
                context,
                binding,
                fromScreen
            )
        }
    }
}
