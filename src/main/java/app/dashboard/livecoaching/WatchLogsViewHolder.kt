package app.dashboard.livecoaching

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs

/**
 * One day of the watch-time graph: a bar whose height is the day's watch time against the
 * graph's longest (maxDuration fills the 100dp track), with the day's short name under it.
 * Today's bar takes the highlight colour.
 */
class WatchLogsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val bar: View = itemView.findViewById(R.id.watch_log_bar)
    private val day: TextView = itemView.findViewById(R.id.watch_log_day)

    fun bind(log: WatchLogs, maxDuration: Int) {
        val duration = log.duration ?: 0
        val trackHeight = DimensionUtils.dpToPx(100)
        bar.layoutParams = bar.layoutParams.apply {
            height = if (maxDuration > 0) trackHeight * duration.coerceAtMost(maxDuration) / maxDuration else 0
        }
        bar.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (log.isToday) R.color.watch_log_bar_today else R.color.watch_log_bar)
        )
        day.text = DateUtils2.parseDate(log.date)?.let { DateFormat.format("EEE", it) } ?: ""
    }

    companion object {
        val layout_id: Int = R.layout.item_watch_log_bar

        fun getViewType(): Int = layout_id

        fun create(inflater: LayoutInflater, parent: ViewGroup): WatchLogsViewHolder =
            WatchLogsViewHolder(inflater.inflate(layout_id, parent, false))
    }
}
