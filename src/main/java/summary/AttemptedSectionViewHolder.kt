/*
 * Binds one row of the attempted-section summary list: a title resolved from a string resource id,
 * a value shown as given, and a divider hidden on the last row. The companion inflates the row
 * layout through data binding.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.test.R
import app.ui.binding.AttemptedSectionBinding

class AttemptedSectionViewHolder(private val binding: AttemptedSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttemptedSectionData) {
        // item.title holds a string resource id, so it is resolved with the row's context.
        binding.titleTv.text = itemView.context.getString(item.title)
        binding.titleValueTv.text = item.titleValue
        // Both branches set visibility because a recycled holder keeps the previous row's state;
        // without the else, a holder once used for the last row would stay without a divider.
        if(item.isLastElement)
            binding.dividerView.visibility = View.GONE else  binding.dividerView.visibility = View.VISIBLE
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_attempted_section_summary_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AttemptedSectionViewHolder {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            val binding: AttemptedSectionBinding =
                    DataBindingUtil.inflate(
                        inflater, getLayoutId(), viewGroup, false
                    )
            return AttemptedSectionViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }
}
