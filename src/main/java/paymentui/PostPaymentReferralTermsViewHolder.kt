/*
 * Binds the referral screen's closing terms link: its text comes from a string resource, and each
 * tap creates a fresh ReferralTermsSheet and shows it on the fragment manager passed to bind.
 */
package paymentui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.payment.R
import l70.ItemPostPaymentReferralTermsAndConditionsBinding

/** The "Terms & conditions" link that ends the referral screen; a tap opens the referral terms. */
class PostPaymentReferralTermsViewHolder(private val binding: ItemPostPaymentReferralTermsAndConditionsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PostPaymentReferralTermsAndConditions, fragmentManager: FragmentManager) {
        // The string comes from the app module's R, not this payment module's R.
        binding.termsTv.setText(com.dornerio.tbapp.R.string.terms_and_conditions)
        binding.termsTv.setThrottledClickListener {
            // The item's label serves only as the sheet's fragment tag.
            ReferralTermsSheet().show(fragmentManager, item.label)
        }
    }

    companion object {
        val layoutRes = R.layout.item_post_payment_referral_terms_and_conditions

        /**
         * Inflated unattached, since RecyclerView adds the row to its parent itself.
         */
        fun create(layoutInflater: LayoutInflater, rootLayout: ViewGroup) = PostPaymentReferralTermsViewHolder(
            DataBindingUtil.inflate(layoutInflater, layoutRes, rootLayout, false)
        )
    }
}
