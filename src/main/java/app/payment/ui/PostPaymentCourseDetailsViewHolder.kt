/*
 * Renders one course-detail row of the post-payment list. The companion factory inflates the bound
 * layout detached from its parent. bind copies an icon resource and a description from a
 * PostPaymentScreenDetails item into the row, and sizes the icon according to whether the item
 * belongs to the referral screen.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.payment.R
import l70.ItemPostPaymentSelectCourseDetailsBinding

class PostPaymentCourseDetailsViewHolder(private val binding: ItemPostPaymentSelectCourseDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_post_payment_select_course_details

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentCourseDetailsViewHolder {
            return PostPaymentCourseDetailsViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )
        }

        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(item: PostPaymentScreenDetails) {
        binding.courseDetailIv.setImageDrawable(
            ContextCompat.getDrawable(itemView.context, item.icon)
        )
        binding.courseDetailTv.text = item.description
        // Outside the referral screen the icon is forced to a 24dp square, converted to pixels for
        // the display density. Referral rows keep the size given by the layout.
        if (!item.isReferralScreen) {
            binding.courseDetailIv.layoutParams.height = DimensionUtils.dpToPx(itemView.context, 24f)
            binding.courseDetailIv.layoutParams.width = DimensionUtils.dpToPx(itemView.context, 24f)
        }
    }
}
