package analytics.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.classanalysis.ui.ClassAnalysisBody
import app.compose.ThemedContent
import app.coaching.adapter.WatchLogsAdapter
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import kotlin.math.ceil
import listeners.SuperEventListener
import ui.binding.ItemTotalStudyHoursBinding

/**
 * Keeps one horizontal bar graph per holder; its layout and spacing are set up once, and each bind
 * scales the bars and ticks to its own data's longest watch.
 */
class StudyHoursViewHolder(private val binding: ItemTotalStudyHoursBinding) : RecyclerView.ViewHolder(binding.root) {

    private val items: MutableList<Any> = mutableListOf()

    private lateinit var adapter: WatchLogsAdapter

    fun bind(data: ClassAnalysisRankAndScoreData, tabNavigationListener: SuperEventListener) {
        bindSummary(data, tabNavigationListener)
        if (data.graphDataAvailable) {
            binding.graph.graphContainer.visibility = View.VISIBLE
            // bindGraph is reached only when graph data exists, so the adapter can stay
            // uninitialized through binds without it.
            bindGraph(data, tabNavigationListener)
        } else {
            binding.graph.graphContainer.visibility = View.GONE
        }
    }

    private fun bindGraph(data: ClassAnalysisRankAndScoreData, tabNavigationListener: SuperEventListener) {

        // Runs on first bind only, so the decoration is not added again.
        if (!::adapter.isInitialized) {
            binding.graph.recyclerView.let {
                it.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                it.addItemDecoration(ItemSpacingDecoration(itemView.context))
            }
        }
        // Runs on every bind, so the bars' maximum and the ticks come from the data shown.
        adapter = WatchLogsAdapter(data.maxWatchLogDuration)
        binding.graph.recyclerView.adapter = adapter
        // Axis labels at each fifth of the longest watch duration
        val tickInterval = ceil(data.maxWatchLogDuration / 5.0).toInt()
        // E.g. max 23 gives ceil(4.6) = 5, so ticks read 5, 10, 15, 20, 25; the top tick
        // is never below the max.
        binding.graph.tick1.text = tickInterval.toString()
        binding.graph.tick2.text = (2 * tickInterval).toString()
        binding.graph.tick3.text = (3 * tickInterval).toString()
        binding.graph.tick4.text = (4 * tickInterval).toString()
        binding.graph.tick5.text = (5 * tickInterval).toString()

        // Runs on every bind, so new data refreshes the bars.
        adapter.submitList(data.watchLogs as MutableList<*>)
    }

    private fun bindSummary(data: ClassAnalysisRankAndScoreData, tabNavigationListener: SuperEventListener) {
        // setContent replaces the previous composition when the holder is rebound.
        binding.composeView.setContent {
            ThemedContent {
                ClassAnalysisBody(data, tabNavigationListener)
            }
        }
    }

    companion object factory {
        val layoutRes = R.layout.item_total_study_hours

        fun create(inflater: LayoutInflater, parent: ViewGroup): StudyHoursViewHolder {
            return StudyHoursViewHolder(DataBindingUtil.inflate(inflater, layoutRes, parent, false))
        }
    }

}
