/*
 * Shows a section title as one RecyclerView row. create inflates the row layout through data
 * binding without attaching it to the parent. bindSectionTitle then resolves the title's string
 * resource with the stored context.
 */
package app.testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.TestSeriesItemSectionTitleBinding
import com.dornerio.tbapp.base_test_series_module.R
import belvibex.SectionTitle

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: TestSeriesItemSectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSectionTitle(sectionTitle: SectionTitle) {
        binding.title.text = context.getString(sectionTitle.titleResId)
    }

    companion object {
        fun create(
            context: Context, inflater: LayoutInflater, viewGroup: ViewGroup
        ): SectionTitleViewHolder {
            // Passing false leaves attaching to the RecyclerView. The cast assumes the layout
            // produces this binding class, and it throws if it does not.
            val binding = DataBindingUtil.inflate(
                inflater,
                R.layout.test_series_item_section_title,
                viewGroup,
                false
            ) as TestSeriesItemSectionTitleBinding
            return SectionTitleViewHolder(context, binding)
        }
    }
}
