/*
 * Shows one row of the submit screen: an image, a label from a string resource and a value text.
 * When itemColor is "1" the value is the countdown view model's timer text in a fixed blue.
 * Otherwise it is the item's own value in the theme's title color. The Factory inflates the
 * data-bound layout and wraps it in a holder.
 */
package app.test.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.CountDownViewModel
import app.ui.binding.TextImageTextLayoutBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.test.R

class SubmitTestViewHolder(private val binding: TextImageTextLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SubmitTestData, countDownViewModel: CountDownViewModel?) {
        binding.subtitleView.text = itemView.context.getString(item.itemName)
        binding.imageView.setImageResource(item.resourceId)
        if (item.itemColor == "1") {
            // Live countdown text if available, else the item's own value
            binding.titleView.text = countDownViewModel?.timerText?.value ?: item.itemValue
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        } else {
            // Both branches set text and color, so a recycled row that once showed the timer loses
            // its blue.
            binding.titleView.setTextColor(
                ThemeUtils.getAttrColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.title_text
                )
            )
            binding.titleView.text = item.itemValue
        }
    }

    companion object Factory {
        private val LAYOUT_ID = R.layout.item_submit_test_layout

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubmitTestViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row to the parent
            // itself.
            val binding: TextImageTextLayoutBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), viewGroup, false
            )
            return SubmitTestViewHolder(binding)
        }
    }
}
