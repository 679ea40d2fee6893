/*
 * Renders one HTML-formatted line of the terms list into a single text view.
 */
package paymentui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.payment.R
import l70.ItemTermsAndConditionDetailsBinding

/** One line of the referral terms and conditions (the server sends it as HTML). */
class PostPaymentTextViewHolder(private val binding: ItemTermsAndConditionDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String) {
        // Legacy mode separates block elements such as paragraphs with two newlines, and tags like
        // bold become styled spans.
        binding.detailTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        /**
         * Inflates the row unattached; RecyclerView attaches it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = PostPaymentTextViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.item_terms_and_condition_details, parent, false)
        )
    }
}
