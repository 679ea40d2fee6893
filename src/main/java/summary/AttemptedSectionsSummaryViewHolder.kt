/*
 * Binds one section of the attempted-sections summary: the section name and a horizontal list of
 * that section's entries shown through ASMTestQuestionNavigationAdapter. The nested adapter and
 * layout manager are created on the holder's first bind and kept after that. Later binds of a
 * recycled holder only submit the new section's list. The companion inflates the layout through
 * data binding without attaching it.
 */
package summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.test.R
import app.questionnavigation.ASMTestQuestionNavigationAdapter
import app.ui.binding.AttemptedSectionsSummaryBinding

class AttemptedSectionsSummaryViewHolder(private val binding: AttemptedSectionsSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * lateinit rather than nullable; the isInitialized check in bind tells whether the nested list
     * has been set up.
     */
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    fun bind(item: AttemptedSectionsSummaryData) {
        binding.sectionNameTv.text = item.sectionName
        // The list is set up only on the first bind
        if(!this::adapter.isInitialized) {
            binding.sectionsRv.layoutManager = LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)
            adapter = ASMTestQuestionNavigationAdapter(null,null)
            binding.sectionsRv.adapter = adapter
        }
        // Every bind submits its own section's entries.
        adapter.submitList(item.list as MutableList<*>)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_attempted_section_summary_rv

        /**
         * attachToParent is false because RecyclerView adds the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AttemptedSectionsSummaryViewHolder {
            val binding: AttemptedSectionsSummaryBinding =
                    DataBindingUtil.inflate(
                        inflater, getLayoutId(), viewGroup, false
                    )
            return AttemptedSectionsSummaryViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }
}
