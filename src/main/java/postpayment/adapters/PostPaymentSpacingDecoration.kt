package postpayment.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import paymentui.CourseNotStartedViewHolder
import paymentui.PostPaymentReferralTermsViewHolder
import app.payment.ui.PostPaymentCourseDetailsViewHolder

/**
 * Adds vertical space around some rows of the post-payment lists, choosing the space by view type.
 * Because both adapters use layout resource IDs as view types, this class recognizes holders from
 * either adapter. Sizes are given in dp and converted with DimensionUtils.dp.
 */
class PostPaymentSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val context: Context = context
    private var lastPosition = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is not bound to an adapter position keeps the zero offsets that RecyclerView
        // sets before calling this method.
        if (position == RecyclerView.NO_POSITION) return
        // An adapter must already be attached to the RecyclerView, or the !! throws.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)
        lastPosition = position
        // Only the top offset is set here, so a course details row gets 28dp above it and nothing
        // below.
        when (viewType) {
            PostPaymentCourseDetailsViewHolder.getLayoutRes() -> {
                outRect.top = DimensionUtils.dp(28)
            }
        }

        // For example, a course-not-started row gets 36dp above and 48dp below. Each of these
        // three checks compares against a different layout ID, so a row matches at most one of
        // them unless two layout IDs are equal.
        when (viewType) {
            CourseNotStartedViewHolder.layoutRes -> {
                outRect.top = DimensionUtils.dp(36)
                outRect.bottom = DimensionUtils.dp(48)
            }
        }

        when (viewType) {
            PostPaymentReferralTermsViewHolder.layoutRes -> {
                outRect.top = DimensionUtils.dp(20)
                outRect.bottom = DimensionUtils.dp(40)
            }
        }
    }
}
