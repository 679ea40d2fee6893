/*
 * Shows a scholarship reward card in a list and turns its apply button into a relaunch of the
 * purchase screen with the won coupon. create inflates the card layout through data binding. bind
 * fills the texts and the background from a SelectRewardItem, then wires the click. The click
 * handler captures the product, coupon code and skill flag at bind time.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.util.setThrottledClickListener
import searchbinding.FragmentSuperLandingBinding
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

class ScholarshipWonViewHolder(
    private val binding: FragmentSuperLandingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipWonViewHolder {
            val binding = DataBindingUtil.inflate<FragmentSuperLandingBinding>(
                inflater, com.dornerio.tbapp.select.R.layout.scholarship_test_won_card, viewGroup, false
            )
            return ScholarshipWonViewHolder(binding)
        }
    }

    fun bind(selectRewardItem: SelectRewardItem) {

        // Percent coupons fill only {percent}, so a template of {percent}% with value 20 reads
        // 20%. Other coupons replace {percent}% as a whole, so value 500 reads Rs. 500 with no
        // percent sign.
        if (selectRewardItem.coupon.discountType == "percent") {
            binding.scholarshipEarnedTv.text =
                itemView.context.getString(R.string.scholarship_earned)
                    .replace("{percent}", selectRewardItem.coupon.discountValue.toString())
        } else {
            binding.scholarshipEarnedTv.text =
                itemView.context.getString(R.string.scholarship_earned)
                    .replace("{percent}%", "Rs. ${selectRewardItem.coupon.discountValue}")
        }


        binding.onThisCourseTv.text = itemView.context.getString(R.string.on_this_course)
            .replace("{testName}", selectRewardItem.test.title.orEmpty())

        // Only theme value 1 swaps the card background; any other value keeps the layout's own
        // background.
        if (AppPrefs.getTheme() == 1) {
            binding.scholarshipBg.setBackgroundResource(R.drawable.ic_purple_bg_dark)
        }

        applyCouponClick(selectRewardItem)
    }

    private fun applyCouponClick(item: SelectRewardItem) {

        // Takes the first product, so coupon.products must be non-empty or this line throws.
        val productId = item.coupon.products[0]
        val couponCode = item.coupon.code
        val isSkillCourse = item.isSkillCourse

        // The host context must be a VelviRaActivity or the cast throws. That screen is
        // finished and a new one is launched with the coupon code.
        binding.scholarshipApplyTv.setThrottledClickListener {
            val velviRaStartParams = VelviRaStartParams(
                productId,
                false,
                couponCode,
                isSkillCourse,
                "VelviRaActivity"
            )
            (itemView.context as VelviRaActivity).finish()

            VelviRaActivity.launch(itemView.context, velviRaStartParams)
        }
    }

}
