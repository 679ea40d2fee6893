/*
 * Displays a list of plan days, one row per DailyPlanDayModules element, each row holding its own
 * nested modules list. onCreateViewHolder inflates a data-bound row and hands the holder both view
 * models and the context. onBindViewHolder then passes the day and the lifecycle owner to the
 * holder's bind. DailyPlanDiffCallback decides which days changed.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

import app.basecourse.ui.VideoDownloadViewModel
import app.databinding2.DailyPlanDayBinding

class DailyPlanAdapter(private val context: Context,private val viewModel: DailyPlanItemViewModel, private val videoViewModel: VideoDownloadViewModel, private val viewLifecycleOwner: LifecycleOwner) : ListAdapter<Any, DailyPlanDayViewHolder>(DailyPlanDiffCallback()) {
    // Shared across the nested day lists so their item views can be reused
    private val recycledViewPool = RecyclerView.RecycledViewPool()


    override fun onBindViewHolder(holder: DailyPlanDayViewHolder, position: Int) {
        // The list is typed Any, so this cast throws ClassCastException if anything other than a
        // DailyPlanDayModules is submitted.
        val item = getItem(position) as DailyPlanDayModules
        holder.bind(item,viewLifecycleOwner)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyPlanDayViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dailyPlanBinding = DataBindingUtil.inflate<DailyPlanDayBinding>(layoutInflater,
            R.layout.purchased_course_new_recyclerview_item,parent,false)
        return DailyPlanDayViewHolder(dailyPlanBinding,viewModel,videoViewModel,context).also {
            it.binding.modulesRecyclerView.setRecycledViewPool(recycledViewPool)
        }
    }

    override fun onViewRecycled(holder: DailyPlanDayViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Every position returns the same layout id, so all rows share one view type and any recycled
     * day row can be rebound to any day.
     */
    override fun getItemViewType(position: Int) = R.layout.purchased_course_new_recyclerview_item

}
