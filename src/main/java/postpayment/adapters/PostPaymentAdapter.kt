/*
 * Shows a mixed list of post-payment screen items in a RecyclerView and picks a view holder from
 * each item's runtime class. Layout resource IDs also serve as view type numbers. getItemViewType
 * maps an item's class to a holder's layout ID, onCreateViewHolder maps that ID back to the
 * holder's factory, and onBindViewHolder casts the item to the class that holder expects. The
 * three when blocks must stay in step, so a new item class needs a branch in each. Diffing uses
 * ItemDiffCallback, which treats any two items of the same class as the same item.
 */
package postpayment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import app.payment.ui.PaymentSuccessViewHolder
import app.payment.ui.PostPaymentCourseDetailsViewHolder
import app.payment.ui.PostPaymentPassTitleViewHolder
import paymentui.PostPaymentSelectTitleViewHolder
import paymentui.PostPaymentStartLearningViewHolder
import paymentui.CourseNotStartedViewHolder

class PostPaymentAdapter() : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Because layout IDs act as view types, two holders that share a layout resource could not be
     * told apart here or in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        when (val item = getItem(position)) {
            is PostPaymentScreenDetails -> {
                return PostPaymentCourseDetailsViewHolder.getLayoutRes()
            }
            is PostPaymentScreenSubText -> {
                return CourseNotStartedViewHolder.layoutRes
            }
            is PostPaymentAnnimation -> {
                return PaymentSuccessViewHolder.getLayoutRes()
            }
            is PostPaymentSelectTitle -> {
                return PostPaymentSelectTitleViewHolder.layoutRes
            }
            is PostPaymentPassTitle -> {
                return PostPaymentPassTitleViewHolder.getLayoutRes()
            }
            is PostPaymentStartLearning -> {
                return PostPaymentStartLearningViewHolder.layoutRes
            }
        }
        // Any item class not listed above gets 0. No branch in onCreateViewHolder matches 0, so
        // every class placed in the list must appear here.
        return 0
    }

    /**
     * The holder was built for this position's view type, so each cast matches the item as long as
     * getItemViewType and onCreateViewHolder map the same classes to the same layout IDs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PostPaymentCourseDetailsViewHolder -> holder.bind(
                    item as PostPaymentScreenDetails
            )
            is CourseNotStartedViewHolder -> holder.bind(item as PostPaymentScreenSubText
            )
            is PostPaymentSelectTitleViewHolder -> holder.bind(item as PostPaymentSelectTitle)
            is PostPaymentPassTitleViewHolder -> {
                holder.bind(item as PostPaymentPassTitle)
            }
            is PaymentSuccessViewHolder -> holder.bind()
            is PostPaymentStartLearningViewHolder -> holder.bind(item as PostPaymentStartLearning)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch assigns this once. If no branch matches viewType, reading it at the return
        // throws because it was never initialized.
        lateinit var viewHolder: RecyclerView.ViewHolder

        // A single inflater built from the parent's context is handed to whichever factory is
        // chosen.
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            PostPaymentCourseDetailsViewHolder.getLayoutRes() -> {
                viewHolder = PostPaymentCourseDetailsViewHolder.create(layoutInflater, parent)
            }
            CourseNotStartedViewHolder.layoutRes -> {
                viewHolder = CourseNotStartedViewHolder.create(layoutInflater = layoutInflater, rootLayout = parent)
            }
            PaymentSuccessViewHolder.getLayoutRes() -> {
                viewHolder = PaymentSuccessViewHolder.create(layoutInflater, parent)
            }
            PostPaymentSelectTitleViewHolder.layoutRes -> {
                viewHolder = PostPaymentSelectTitleViewHolder.create(layoutInflater = layoutInflater, rootLayout = parent)
            }
            PostPaymentPassTitleViewHolder.getLayoutRes() -> {
                viewHolder = PostPaymentPassTitleViewHolder.create(layoutInflater, parent)
            }
            PostPaymentStartLearningViewHolder.layoutRes -> {
                viewHolder = PostPaymentStartLearningViewHolder.create(layoutInflater = layoutInflater, rootLayout = parent)
            }
        }
        return viewHolder
    }
}
