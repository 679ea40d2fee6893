/*
 * Shows the referral variant of the post-payment list, using the same scheme as
 * PostPaymentAdapter. Each item's class maps to a holder's layout resource ID, that ID is used as
 * the view type in onCreateViewHolder, and the item is cast back to its class in onBindViewHolder.
 * It handles four item classes. The course details holder is shared with the other adapter. The
 * FragmentManager given at construction is kept only so it can be passed to the terms holder each
 * time that holder is bound.
 */
package postpayment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import app.payment.ui.PostPaymentCourseDetailsViewHolder
import app.payment.ui.ReferralPassTitleViewHolder
import app.payment.ui.ReferralSelectTitleViewHolder
import paymentui.PostPaymentReferralTermsViewHolder

class PostPaymentReferralAdapter(childFragmentManager: FragmentManager) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * This is stored once and used only in the terms branch of onBindViewHolder.
     */
    private val fragmentManager: FragmentManager = childFragmentManager

    /**
     * Layout resource IDs double as view types, so this branch list must match the one in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        when (getItem(position)) {
            is PostPaymentScreenDetails -> {
                return PostPaymentCourseDetailsViewHolder.getLayoutRes()
            }
            is PostPaymentReferralSelectTitle -> {
                return ReferralSelectTitleViewHolder.getLayoutRes()
            }
            is PostPaymentReferralPassTitle -> {
                return ReferralPassTitleViewHolder.getLayoutRes()
            }
            is PostPaymentReferralTermsAndConditions -> {
                return PostPaymentReferralTermsViewHolder.layoutRes
            }
        }
        // An unlisted item class gets 0, which no branch in onCreateViewHolder matches. Only the
        // four classes above may be placed in the list.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast relies on the holder having been created from this item's view type. Only the
        // terms holder also receives the fragment manager.
        when (holder) {
            is PostPaymentCourseDetailsViewHolder -> holder.bind(item as PostPaymentScreenDetails)
            is ReferralPassTitleViewHolder -> holder.bind(item as PostPaymentReferralPassTitle)
            is ReferralSelectTitleViewHolder -> holder.bind(item as PostPaymentReferralSelectTitle)
            is PostPaymentReferralTermsViewHolder -> holder.bind(item as PostPaymentReferralTermsAndConditions, fragmentManager)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If viewType matches none of the four layout IDs, reading this at the return throws
        // because it was never assigned.
        lateinit var viewHolder: RecyclerView.ViewHolder

        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            PostPaymentCourseDetailsViewHolder.getLayoutRes() -> {
                viewHolder = PostPaymentCourseDetailsViewHolder.create(layoutInflater, parent)
            }
            ReferralSelectTitleViewHolder.getLayoutRes() -> {
                viewHolder = ReferralSelectTitleViewHolder.create(layoutInflater, parent)
            }
            ReferralPassTitleViewHolder.getLayoutRes() -> {
                viewHolder = ReferralPassTitleViewHolder.create(layoutInflater, parent)
            }
            PostPaymentReferralTermsViewHolder.layoutRes -> {
                viewHolder = PostPaymentReferralTermsViewHolder.create(layoutInflater = layoutInflater, rootLayout = parent)
            }
        }
        return viewHolder
    }
}
