/*
 * Binds one row of the unattempted-sections summary as a single text: the item's description, a
 * space, then a localized suffix. The companion inflates the row layout through data binding
 * without attaching it to the parent.
 */
package summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.test.R
import app.ui.binding.TitleTextBinding

class UnattemptedSectionsViewHolder(private val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnattemptedSectionsSummaryData){
        // isInstruction picks the suffix: instructions_yet_to_attempt for instruction items,
        // questions_yet_to_attempt otherwise. For example, a description "3" with isInstruction
        // false becomes "3 " followed by the questions string. Both branches assign the text, so a
        // recycled holder never keeps an old row's text.
        if(item.isInstruction)
        binding.titleText.text = item.description + " " + itemView.context.getString(
            com.dornerio.tbapp.resource_module.R.string.instructions_yet_to_attempt)
        else
            binding.titleText.text = item.description + " " + itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.questions_yet_to_attempt)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_unattempted_sections_summary_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UnattemptedSectionsViewHolder {
            val binding: TitleTextBinding =
                    DataBindingUtil.inflate(
                        inflater, getLayoutId(), viewGroup, false
                    )
            return UnattemptedSectionsViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }
}
