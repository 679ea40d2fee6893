/*
 * Binds a heading item to a data-bound row: the title, plus an info line that stays hidden unless
 * it is asked for and has text. The factory companion inflates the layout through DataBindingUtil.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestAnalysis2HeadingBinding
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.test.R

/** A heading of the analysis, with its info text when it has one to show. */
class HeadingViewHolder(private val binding: ItemTestAnalysis2HeadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HeadingItem) {
        binding.headingTitle.setText(item.title)
        binding.headingInfo.text = item.info
        // Both conditions are needed. With showInfo true but a null or empty info, the line is
        // still GONE, so no blank gap appears under the title.
        binding.headingInfo.visibility = if (item.showInfo && !item.info.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_test_analysis2_heading

        fun create(inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder =
            HeadingViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
