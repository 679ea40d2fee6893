package paymentui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.payment.R
import l70.ItemPostPaymentSelectCourseDetailsCtaBinding

/**
 * The call to action that ends the screen after a payment ("Start learning", "Study plan"), with
 * its icon; a tap closes the screen and so returns to what was bought.
 */
class CourseNotStartedViewHolder(private val binding: ItemPostPaymentSelectCourseDetailsCtaBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PostPaymentScreenSubText) {
        binding.ctaTv.text = item.text
        binding.ctaIv.setImageResource(item.icon)
        itemView.setThrottledClickListener { (itemView.context as? Activity)?.finish() }
    }

    companion object {
        val layoutRes = R.layout.item_post_payment_select_course_details_cta

        fun create(layoutInflater: LayoutInflater, rootLayout: ViewGroup) = CourseNotStartedViewHolder(
            DataBindingUtil.inflate(layoutInflater, layoutRes, rootLayout, false)
        )
    }
}
