/*
 * Inflates and binds one leaderboard row showing rank, avatar, formatted name and a score line.
 */
package testseries.analysis.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.LeaderboardRankBinding
import app.ui.util.ImageUtils
import util.NameFormatter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem

class LeaderBoardRankViewHolder(
    private val context: Context,
    private val binding: LeaderboardRankBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES: Int = R.layout.item_leaderboard_rank
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LeaderBoardRankViewHolder {
            val binding: LeaderboardRankBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return LeaderBoardRankViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * The avatar URL goes through ImageUtils.getImageUrl before loading into userImageIv with the
     * view's own context.
     */
    fun bind(item: LeaderBoardRankItem) {
        binding.rankTv.text = "${item.rank}"
        val imageLoader = ImageUtils
        imageLoader.loadImage(
            itemView.context,
            binding.userImageIv,
            imageLoader.getImageUrl(item.dpUrl)
        )
        binding.nameTv.text = NameFormatter.format(item.name)
        // A totalMarks of exactly -1.0f switches the line to a percentile label such as "87.5
        // %ile". Any other value shows secured over total, with the total truncated to an int, so
        // a total of 100.0f ends the text in "/100".
        if(item.totalMarks == -1.0f) {
            binding.marksTv.text = "${item.marksSecured} %ile"
        } else {
            binding.marksTv.text = "${item.marksSecured}/${item.totalMarks.toInt()}"
        }
    }
}
