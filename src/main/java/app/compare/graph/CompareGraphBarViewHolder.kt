/*
 * Draws one bar of the comparison graph. bindStats sets the bar's drawable from stats.color,
 * derives its height from stats.points relative to maxStat, and writes stats.tag into the label.
 * The companion inflates the bar layout through data binding and exposes its resource id, which
 * the adapter also uses as the view type.
 */
package app.compare.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BarGraphItemBinding
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.test.R

class CompareGraphBarViewHolder(
    private val context: Context,
    private val binding: BarGraphItemBinding
) : RecyclerView.ViewHolder(binding.root){

    fun bindStats(stats: GraphSelectedStats, maxStat: Int){

        val layoutParams = binding.barView.layoutParams as ConstraintLayout.LayoutParams
        // Bar height in dp, scaled so that the largest stat reaches 281
        var barHeight = 0.0
        // When maxStat is zero the height stays 0.0 and the bar is hidden; otherwise, for example,
        // points equal to half of maxStat give a bar of about 140 dp.
        if(maxStat != 0){
            barHeight = ((stats.points * 281) / maxStat).toDouble()
        }
        binding.barView.background = ContextCompat.getDrawable(itemView.context, stats.color)
        binding.barView.text = ""

        if(barHeight == 0.0){
            // INVISIBLE keeps the bar's space in the layout, and the height already in its params
            // is left untouched.
            binding.barView.visibility = View.INVISIBLE
        }
        else{
            binding.barView.visibility = View.VISIBLE
            layoutParams.height = DimensionUtils.convertDpToPx(itemView.context,barHeight.toFloat())
            // Assigning the params back is what applies the new height.
            binding.barView.layoutParams = layoutParams
        }
        binding.typeLabel.text = stats.tag
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_test_analysis_bar_graph

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CompareGraphBarViewHolder {
            return CompareGraphBarViewHolder(context, DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

}
