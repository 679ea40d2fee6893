/*
 * Renders one purchase card in a RecyclerView list from a BuyCourseItem: the current price in
 * rupees, a struck-through older price, a percentage-off label and offer badges. The companion
 * create inflates the data-binding layout and wraps it. bind then runs the discount, offer, price
 * and extra-info steps in turn and wires the buy button. Pressing the button posts a new
 * BuyCourseEvent on the default EventBus, so the purchase is handled by whatever subscribes there,
 * not by this holder.
 */
package velvira.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import uibinding.CourseSellingBuyCourseItemBinding
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class BuyCourseViewHolder(private val binding: CourseSellingBuyCourseItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(buyCourseItem: BuyCourseItem) {
        bindDiscount(buyCourseItem)
        bindOffer(buyCourseItem)
        bindPrice(buyCourseItem)
        bindAdditionalInfo(buyCourseItem)
        setBuyCourseClick(buyCourseItem)
    }

    private fun setBuyCourseClick(item: BuyCourseItem) {
        binding.buyCourseButton.setOnClickListener { onBuyCourseClick(it) }
    }

    private fun onBuyCourseClick(it: View) {
        // The event carries no item data, so a subscriber cannot tell from it which card was
        // tapped.
        EventBus.getDefault().post(BuyCourseEvent())
    }

    private fun bindPrice(item: BuyCourseItem) {
        binding.tvCost.setText("₹${item.cost}")
        // The old price and its strike-through flag are written only when the old price is higher;
        // otherwise tvOldCost keeps whatever it already held.
        if (item.oldCost > item.cost) {
            binding.tvOldCost.setText("₹ ${item.oldCost}")
            binding.tvOldCost.paintFlags = binding.tvOldCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun bindOffer(item: BuyCourseItem) {
        if (item.isOffer) {
            binding.offerLayout.offerTag.visibility = View.VISIBLE
            binding.offerLayout.offerBadge.visibility = View.VISIBLE
        } else {
            binding.offerLayout.offerTag.visibility = View.GONE
            binding.offerLayout.offerBadge.visibility = View.GONE
        }
    }

    private fun bindDiscount(item: BuyCourseItem) {
        // Gives the percentage saved, truncated by toInt. For example, oldCost 500 and cost 399
        // give 101 / 500 * 100 = 20.2, shown as "20% OFF". Converting to Double before dividing
        // keeps the fraction. A zero or negative result hides the label.
        val discount = ((item.oldCost - item.cost).toDouble() / item.oldCost * 100).toInt()
        if (discount > 0) {
            binding.offerLayout.tvDiscount.visibility = View.VISIBLE
            binding.offerLayout.tvDiscount.setText("$discount% OFF")
        } else {
            binding.offerLayout.tvDiscount.visibility = View.GONE
        }
    }

    private fun bindAdditionalInfo(item: BuyCourseItem) {

    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): BuyCourseViewHolder {
            val binding: CourseSellingBuyCourseItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.course_selling_buy_course_item,
                viewGroup,
                false
            )
            return BuyCourseViewHolder(binding)
        }
    }
}
