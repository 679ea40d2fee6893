/*
 * Confirms an applied coupon in a dialog. newInstance stores the discount value and type as
 * arguments, and onCreateView reads them back to choose which message to show.
 */
package app.payment.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.libs.DurationUtils
import com.dornerio.tbapp.payment.R

/**
 * Tells the student what a just-applied discount gives: extra pass time for a "passDays" discount
 * ("1 month extra"), else the money saved ("You saved ₹200").
 */
class CouponAppliedDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.coupon_applied_dialog, container, false)
        // A null discount was stored as 0, so it shows as "0". The number becomes text once
        // because both messages insert it as a string.
        val value = requireArguments().getLong(DISCOUNT_VALUE).toString()
        view.findViewById<TextView>(R.id.coupon_applied_tv).text =
            if (requireArguments().getString(DISCOUNT_TYPE) == "passDays") {
                getString(R.string.x_extra).replace("{duration}", DurationUtils.formatDuration(value, requireContext()))
            } else {
                getString(R.string.coupon_applied_saving).replace("{amount}", value)
            }
        return view
    }

    companion object {
        private const val DISCOUNT_VALUE = "discount_value"
        private const val DISCOUNT_TYPE = "discount_type"

        /**
         * Use this rather than the bare constructor, because requireArguments in onCreateView
         * throws when no arguments were set.
         */
        fun newInstance(discountValue: Long?, discountType: String?) = CouponAppliedDialogFragment().apply {
            arguments = Bundle().apply {
                putLong(DISCOUNT_VALUE, discountValue ?: 0L)
                putString(DISCOUNT_TYPE, discountType)
            }
        }
    }
}
