/*
 * Binds a heading row that has a title and an optional info icon, which reveals a tooltip. When
 * info text is present, bind wires the icon's click to onInfoButtonClick. That method shows the
 * tooltip arrow and text, then posts hideInfo on the icon to hide them again.
 */
package testseries.analysis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.TooltipInfoBinding
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisHeadingData

class HeadingViewHolder(private val binding: TooltipInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.item_test_series_analysis_heading

        @LayoutRes
        fun getLayoutRes() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): HeadingViewHolder {
            val binding: TooltipInfoBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return HeadingViewHolder(binding)
        }
    }



    /**
     * Both tooltip views are made visible before the delayed hide is posted. Posting through
     * infoIcon runs the hide on that view's handler.
     */
    private fun onInfoButtonClick(
        viewHolder: HeadingViewHolder,
        it : View,
    ){
        viewHolder.binding.tooltipArrow.visibility = View.VISIBLE
        viewHolder.binding.tooltipText.visibility  = View.VISIBLE
        val binding = viewHolder.binding
        // Tooltip hides itself again after four seconds
        binding.infoIcon.postDelayed({ hideInfo(viewHolder) }, 4000)
    }

    private fun hideInfo(viewHolder: HeadingViewHolder){
        // INVISIBLE rather than GONE keeps the tooltip's space in the layout, so hiding it does
        // not shift the row.
        viewHolder.binding.tooltipArrow.visibility = View.INVISIBLE
        viewHolder.binding.tooltipText.visibility = View.INVISIBLE
    }

    fun bind(item: TestSeriesAnalysisHeadingData) {

        binding.tooltipTitleText.text = item.title
        // Null and empty info are handled alike: the icon is hidden but still takes up its space
        // in the layout.
        if(!item.info.isNullOrEmpty()) {
            binding.infoIcon.visibility = View.VISIBLE
            binding.tooltipText.text = item .info

            binding.infoIcon.setOnClickListener {
                onInfoButtonClick(this,it)
            }

        } else {
            binding.infoIcon.visibility = View.INVISIBLE
        }



    }
}
