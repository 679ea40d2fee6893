/*
 * Renders the pass-validity title row of the post-payment list. The companion factory inflates the
 * data-bound layout without attaching it, and bind writes one sentence built from the item's
 * expiry date.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.payment.R
import databinding.ItemPostPaymentPassTitleBinding

class PostPaymentPassTitleViewHolder(private val binding: ItemPostPaymentPassTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_post_payment_pass_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PostPaymentPassTitleViewHolder {
            return PostPaymentPassTitleViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )
        }

        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(item: PostPaymentPassTitle) {
        // The date formatted by DateUtils2 is placed inline in a fixed English sentence rather
        // than taken from string resources.
        binding.passTitleTv.text = "Your Studyhub Pass is valid till ${DateUtils2.formatDate(item.expiryDate)}"
    }

}
