/*
 * Shows the post-purchase heading by filling the bought course's name into a string resource.
 */
package paymentui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.payment.R
import l70.ItemPostPaymentSelectTitleBinding

/** The heading after a course is bought: "You are enrolled in <course>". */
class PostPaymentSelectTitleViewHolder(private val binding: ItemPostPaymentSelectTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PostPaymentSelectTitle) {
        // Replaces every literal {courseName} in the resource text; e.g. "You are enrolled in
        // {courseName}" with "Java" gives "You are enrolled in Java", and a string without the
        // placeholder shows unchanged.
        binding.titleTv.text = itemView.context.getString(R.string.post_payment_enrolled_in).replace("{courseName}", item.courseName)
    }

    companion object {
        val layoutRes = R.layout.item_post_payment_select_title

        fun create(layoutInflater: LayoutInflater, rootLayout: ViewGroup) = PostPaymentSelectTitleViewHolder(
            DataBindingUtil.inflate(layoutInflater, layoutRes, rootLayout, false)
        )
    }
}
