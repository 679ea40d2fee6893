/*
 * Binds a single rank row into the item_leaderboard_last_item layout through
 * LeaderBoardLastItemBinding. create produces the holder from an unattached inflated view. bind
 * repeats the same per-item steps each time the row is reused: rank text, image from the resolved
 * URL, name and marks.
 */
package app.leaderboard.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.LeaderBoardLastItemBinding
import app.ui.util.ImageUtils
import util.NameFormatter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem

class LeaderBoardLastViewHolder(
    private val context: Context,
    private val binding: LeaderBoardLastItemBinding
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        val layoutId = R.layout.item_leaderboard_last_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LeaderBoardLastViewHolder {
            // The parent is given only for layout parameters; attaching is left to RecyclerView.
            val binding = DataBindingUtil.inflate<
                    LeaderBoardLastItemBinding>(inflater, layoutId, parent, false)
            return LeaderBoardLastViewHolder(context, binding)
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
            // The fraction form truncates totalMarks with toInt, so 99.9f shows as "/99". The
            // -1.0f value instead shows marksSecured with the "%ile" suffix.
            if (item.totalMarks == -1.0f)
                userMarksTv.text = "${item.marksSecured} %ile"
            else
                userMarksTv.text = "${item.marksSecured}/${item.totalMarks.toInt()}"
        }
    }
}
