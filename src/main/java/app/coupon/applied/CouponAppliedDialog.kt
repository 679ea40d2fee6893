package app.coupon.applied

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the student that a coupon was applied and what it takes off: an amount in rupees, or a
 * percentage when the discount type is "percentage".
 */
class CouponAppliedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val value = arguments?.getLong(DISCOUNT_VALUE) ?: 0L
        val type = arguments?.getString(DISCOUNT_TYPE).orEmpty()
        val saving = if (type.equals("percentage", true)) "$value% off" else "₹$value off"
        return AlertDialog.Builder(requireContext())
            .setTitle("Coupon applied")
            .setMessage("You get $saving on your plan")
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val DISCOUNT_VALUE = "discount_value"
        private const val DISCOUNT_TYPE = "discount_type"

        fun create(discountValue: Long?, discountType: String?) = CouponAppliedDialog().apply {
            arguments = Bundle().apply {
                putLong(DISCOUNT_VALUE, discountValue ?: 0L)
                putString(DISCOUNT_TYPE, discountType)
            }
        }
    }
}
