/*
 * Hosts a nested list of course sections inside one dashboard row. The ModuleListAdapter is built
 * once per holder with the dashboard view model as its handler, and each bind only swaps the list
 * and the enabled look.
 */
package leaderboard

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ScheduleBinding
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType

/**
 * The all-chapters row of a Select course dashboard: the course's sections, each opening its module
 * list through the dashboard view model while the dashboard is enabled.
 */
class SelvoLiaScheduleViewHolder(
    val context: Context,
    val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    val viewModel: SelvoLiaDashboardViewModel,
    val binding: ScheduleBinding,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created with the holder and reused across binds, so a recycled row keeps the same adapter
     * instance.
     */
    private val adapter = ModuleListAdapter(context, viewModel, null, viewModel)

    init {
        binding.sectionsRv.layoutManager = LinearLayoutManager(context)
        binding.sectionsRv.adapter = adapter
    }

    fun bind(item: SelvoLiaScheduleItemViewType, enabled: Boolean) {
        // A disabled dashboard also dims the section list to half opacity, so the row looks
        // inactive.
        binding.sectionsRv.isEnabled = enabled
        binding.sectionsRv.alpha = if (enabled) 1f else 0.5f
        // toList hands the adapter a new list instance rather than sectionList itself.
        adapter.submitList(item.sectionList.toList())
    }
}
