/*
 * Binds one coupon row: its title, description, logo and bolded code text. Tapping apply hands the
 * coupon's code to the shared DynamicCouponViewModel. create inflates the row layout and pairs it
 * with that view model, so each row reports to the same model the dialog observes.
 */
package coupon.apply

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R
import databinding.DynamicCouponItemBinding

class CouponViewHolder(
    private val binding: DynamicCouponItemBinding,
    private val viewModel: DynamicCouponViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: DynamicCouponViewModel):CouponViewHolder {
            val binding: DynamicCouponItemBinding = DataBindingUtil.inflate(inflater,com.dornerio.tbapp.payment.R.layout.dynamic_coupon_item,viewGroup,false)
            return CouponViewHolder(binding,viewModel)
        }
    }

    fun bind(item: Coupon, isSelected: Boolean) {
        // A missing short description falls back to a fixed title, and a missing long description
        // becomes empty.
        binding.titleTv.text = item.shortDesc
            ?: "Acme Offer"
        binding.descriptionTv.text = item.longDesc
            ?: ""
        ImageUtils.load(
            binding.root.context,
            binding.logoIv,
            item.image ?: "",
            R.drawable.ic_default_dynamic_coupon
        )
        // The template's "{cc}" placeholder is replaced with the coupon code.
        val codeText = itemView.context.getString(R.string.coupon_code_x)
            .replace("{cc}", item.code)
        val spannable = SpannableStringBuilder(codeText)
        // Bolds from the first colon to the end. For example, with a template like "Code: {cc}"
        // and code SAVE10, the span covers ": SAVE10".
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            codeText.indexOf(":"),
            codeText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.couponCodeTv.text = spannable

        // The listener is replaced on each bind, so a recycled row reports its current coupon.
        binding.applyBtn.setOnClickListener{onCouponClicked(item,it)}
    }

    private fun onCouponClicked(item: Coupon, it: View) {
        viewModel.selectCoupon(item.code)
    }
}
