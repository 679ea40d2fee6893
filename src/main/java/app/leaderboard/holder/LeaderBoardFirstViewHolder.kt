/*
 * Shows one leaderboard rank row using the item_leaderboard_first_item layout and a
 * LeaderboardItemBinding. create inflates the layout and wraps it in a holder. bind then fills the
 * rank, the image loaded from the resolved URL, the name from NameFormatter.formatName, and the
 * marks label.
 */
package app.leaderboard.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.LeaderboardItemBinding
import app.ui.util.ImageUtils
import util.NameFormatter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem

class LeaderBoardFirstViewHolder(
    private val context: Context,
    private val binding: LeaderboardItemBinding
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        val layoutId = R.layout.item_leaderboard_first_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LeaderBoardFirstViewHolder {
            // The view is inflated unattached, since RecyclerView attaches returned holders
            // itself.
            val binding = DataBindingUtil.inflate<
                    LeaderboardItemBinding>(inflater, layoutId, parent, false)
            return LeaderBoardFirstViewHolder(context, binding)
        }
    }

    fun bind(item: LeaderBoardRankItem) {
        binding.apply {
            rankTv.text = item.rank.toString()
            ImageUtils.imageLoader.loadImage(
                itemView.context,
                userImageIv,
                ImageUtils.imageLoader.resolveUrl(item.dpUrl)
            )

            userNameTv.text = NameFormatter.formatName(item.name)
            // An exact -1.0f in totalMarks selects the "%ile" text. Otherwise the text is
            // marksSecured over totalMarks truncated to an Int, so 75.5f prints as "/75".
            if (item.totalMarks == -1.0f)
                userMarksTv.text = "${item.marksSecured} %ile"
            else
                userMarksTv.text = "${item.marksSecured}/${item.totalMarks.toInt()}"
        }
    }
}
