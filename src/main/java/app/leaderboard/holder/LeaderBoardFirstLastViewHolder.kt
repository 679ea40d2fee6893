/*
 * Binds one leaderboard rank row for a RecyclerView list. The companion create inflates the
 * data-binding layout and wraps it in a holder. bind runs each time the row is reused and
 * overwrites the rank, photo, formatted name and marks label from a LeaderBoardRankItem.
 */
package app.leaderboard.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.LeaderBoardFirstLastItemBinding
import app.ui.util.ImageUtils
import util.NameFormatter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem

class LeaderBoardFirstLastViewHolder(
    private val context: Context,
    private val binding: LeaderBoardFirstLastItemBinding
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        val layoutId = R.layout.item_leaderboard_first_last_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LeaderBoardFirstLastViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // the parent is passed only so the layout parameters resolve against it.
            val binding = DataBindingUtil.inflate<
                    LeaderBoardFirstLastItemBinding>(inflater, layoutId, parent, false)
            return LeaderBoardFirstLastViewHolder(context, binding)
        }
    }

    fun bind(item: LeaderBoardRankItem) {
        binding.apply {
            rankTv.text = item.rank.toString()
            // The URL goes through resolveUrl before loading into userImageIv, and the item view's
            // context is used, not the one passed to the constructor.
            ImageUtils.imageLoader.loadImage(
                itemView.context,
                userImageIv,
                ImageUtils.imageLoader.resolveUrl(item.dpUrl)
            )

            userNameTv.text = NameFormatter.formatName(item.name)
            // A totalMarks of exactly -1.0f switches the label to marksSecured followed by "%ile".
            // Any other value prints a fraction whose denominator is cut by toInt, so a totalMarks
            // of 60.9f shows as "/60".
            if (item.totalMarks == -1.0f)
                userMarksTv.text = "${item.marksSecured} %ile"
            else
                userMarksTv.text = "${item.marksSecured}/${item.totalMarks.toInt()}"
        }
    }
}
