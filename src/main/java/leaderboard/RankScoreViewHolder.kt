/*
 * Binds the student's rank into a data-binding card that create inflates unattached; no other
 * field of the item is read.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectRankScoreBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData

/**
 * The rank card of a course dashboard: the student's rank, or a dash before there is one.
 */
class RankScoreViewHolder(val binding: SelectRankScoreBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ClassAnalysisRankAndScoreData) {
        // A rank of 5 shows as "#5"; a null rank shows "-", so a student without a rank yet sees a
        // dash rather than empty text.
        binding.rankTv.text = item.myRank?.let { "#$it" } ?: "-"
    }

    companion object {
        val layoutResId = R.layout.item_select_dashboard_study_stats_rank_score

        fun create(inflater: LayoutInflater, parent: ViewGroup): RankScoreViewHolder =
            RankScoreViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false))
    }
}
