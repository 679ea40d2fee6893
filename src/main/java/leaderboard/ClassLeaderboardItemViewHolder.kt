/*
 * Binds one leaderboard entry into three text views that are looked up once, when the holder is
 * built. create inflates the row layout unattached, and getViewType returns that same layout id so
 * the adapter can use it as the view type.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

/** A student's row of the class leaderboard: rank, name and marks. */
class ClassLeaderboardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rank: TextView = itemView.findViewById(R.id.leaderboard_rank_tv)
    private val name: TextView = itemView.findViewById(R.id.leaderboard_name_tv)
    private val marks: TextView = itemView.findViewById(R.id.leaderboard_marks_tv)

    fun bind(item: ClassLeaderboardItemDetails) {
        // A null rank, name or marks shows as empty text rather than "null". Each field is
        // overwritten on every bind, so a recycled row keeps no old values.
        rank.text = item.rank?.toString() ?: ""
        name.text = item.name ?: ""
        marks.text = item.marks?.toString() ?: ""
    }

    companion object {
        val layout_id: Int = R.layout.item_select_dashboard_leaderboard_layout

        fun getViewType(): Int = layout_id

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassLeaderboardItemViewHolder =
            ClassLeaderboardItemViewHolder(inflater.inflate(layout_id, parent, false))
    }
}
