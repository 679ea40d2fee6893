/*
 * Shows one section summary row: a title read from a string resource id and a value text tinted
 * with the theme's title color. The Factory inflates the data-bound layout and wraps it in a
 * holder.
 */
package app.test.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.CountDownViewModel
import app.ui.binding.SectionSummaryItemBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.test.R

class SectionSummaryViewHolder(private val binding: SectionSummaryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SectionSummaryData, countDownViewModel: CountDownViewModel?) {
        // itemName is a string resource id, not text, so it is resolved through the view's
        // context.
        binding.titleView.text = itemView.context.getString(item.itemName)

        // The color is set from the theme attribute on every bind, so a recycled row never keeps a
        // color from an earlier item.
        binding.subtitleView.setTextColor(
            ThemeUtils.getAttrColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.title_text
            )
        )
        binding.subtitleView.text = item.itemValue
    }

    companion object Factory {
        private val LAYOUT_ID = R.layout.item_section_summary_test_layout

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SectionSummaryViewHolder {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            val binding: SectionSummaryItemBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), viewGroup, false
            )
            return SectionSummaryViewHolder(binding)
        }
    }
}
