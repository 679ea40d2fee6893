/*
 * Shows a mixed list of FilterData and AnalysisData in the practice drawer, using each item's
 * layout resource id as its view type. onCreateViewHolder inflates the matching data-binding
 * layout and wraps it in a FilterViewHolder or an AnalysisViewHolder. onBindViewHolder gives
 * filter rows the shared view model, so their selection state is kept in its filterDataMap. Item
 * diffing is delegated to CoursePracticeDiffCallback.
 */
package cytano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPracticeDrawerAnalysisBinding
import app.databinding2.ItemPracticeDrawerFilterBinding
import app.mcq.html.CytaNoSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.AnalysisData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import diff.CoursePracticeDiffCallback

class PracticeDrawerAdapter(
    private val context: Context,
    private val sharedViewModel: CytaNoSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CoursePracticeDiffCallback()) {

    private val util = CytaNoQuestionUtil()

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Anything that is not analysis data uses the filter layout
        return when (getItem(position)) {
            is FilterData -> R.layout.item_practice_drawer_filter
            is AnalysisData -> R.layout.item_practice_drawer_analysis
            else -> R.layout.item_practice_drawer_filter
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is FilterViewHolder -> {
                // An item that is neither FilterData nor AnalysisData gets a FilterViewHolder and
                // then throws ClassCastException at this cast.
                holder.bind(sharedViewModel, data as FilterData)
            }
            is AnalysisViewHolder -> {
                holder.bind(data as AnalysisData)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // viewType is the layout id returned by getItemViewType, so it can be matched directly;
        // any other id yields null, and the trailing !! throws NullPointerException.
        return when (viewType) {
            R.layout.item_practice_drawer_filter -> {
                val leaderBoardBinding: ItemPracticeDrawerFilterBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_practice_drawer_filter, viewGroup, false)
                FilterViewHolder(context, leaderBoardBinding)
            }
            R.layout.item_practice_drawer_analysis -> {
                val leaderBoardBinding: ItemPracticeDrawerAnalysisBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_practice_drawer_analysis, viewGroup, false)
                AnalysisViewHolder(context, leaderBoardBinding)
            }
            else -> null
        }!!
    }
}
