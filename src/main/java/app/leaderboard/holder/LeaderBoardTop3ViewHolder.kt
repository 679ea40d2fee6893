/*
 * Fills a three-slot podium card from the list in a LeaderBoardTop3Item. bind first hides all
 * three containers. It then walks the list, and each entry writes its image, display name, marks
 * and rank into the slot picked by its index and makes that slot visible. The number of slots
 * shown follows the list size: an empty list leaves all three hidden, and two entries show only
 * the first and second.
 */
package app.leaderboard.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.LeaderBoardTop3ItemBinding
import app.ui.util.ImageUtils
import util.NameFormatter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item

class LeaderBoardTop3ViewHolder(
    private val context: Context,
    private val binding: LeaderBoardTop3ItemBinding
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        val layoutId = R.layout.item_top3_leaderboard

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LeaderBoardTop3ViewHolder {
            // The view is inflated without attaching it, because RecyclerView adds the holder's
            // root itself.
            val binding = DataBindingUtil.inflate<
                    LeaderBoardTop3ItemBinding>(inflater, layoutId, parent, false)
            return LeaderBoardTop3ViewHolder(context, binding)
        }
    }

    /**
     * Resets every slot to GONE so that later steps show only the slots with data.
     */
    private fun hideAllViews() {
        binding.apply {
            firstContainer.visibility = GONE
            secondContainer.visibility = GONE
            thirdContainer.visibility = GONE
        }
    }

    fun bind(item: LeaderBoardTop3Item) {
        binding.apply {
            // Hiding must come before the loop because holders are reused. Without it, binding a
            // one-entry list after a three-entry one would leave the old second and third slots on
            // screen.
            hideAllViews()
            // Index 0 and 1 fill the first and second slots, every later entry the third
            item.list.forEachIndexed { index, item ->
                when (index) {
                    // The first entry goes into the first slot. Names here use formatDisplayName,
                    // not the formatName used by the single-row holders.
                    0 -> {
                        ImageUtils.imageLoader.loadImage(
                            itemView.context,
                            firstImageIv,
                            ImageUtils.imageLoader.resolveUrl(item.dpUrl)
                        )
                        firstNameTv.text = NameFormatter.formatDisplayName(item.name)
                        // When totalMarks is exactly -1.0f the label shows marksSecured with
                        // "%ile"; otherwise it shows a fraction with totalMarks cut by toInt.
                        if (item.totalMarks == -1.0f)
                            firstMarksTv.text = "${item.marksSecured} %ile"
                        else firstMarksTv.text =
                            "${item.marksSecured}/${item.totalMarks.toInt()}"
                        firstRankTv.text = item.rank.toString()
                        // A container becomes visible only after all of its fields are set.
                        firstContainer.visibility = VISIBLE
                    }
                    1 -> {
                        ImageUtils.imageLoader.loadImage(
                            itemView.context,
                            secondImageIv,
                            ImageUtils.imageLoader.resolveUrl(item.dpUrl)
                        )
                        secondNameTv.text = NameFormatter.formatDisplayName(item.name)
                        if (item.totalMarks == -1.0f)
                            secondMarksTv.text = "${item.marksSecured} %ile"
                        else secondMarksTv.text =
                            "${item.marksSecured}/${item.totalMarks.toInt()}"
                        secondRankTv.text = item.rank.toString()
                        secondContainer.visibility = VISIBLE
                    }
                    else -> {
                        // Entries at index 2 and above all write here, so with four entries the
                        // fourth one's data is what stays in the third slot.
                        ImageUtils.imageLoader.loadImage(
                            itemView.context,
                            thirdImageIv,
                            ImageUtils.imageLoader.resolveUrl(item.dpUrl)
                        )
                        thirdNameTv.text = NameFormatter.formatDisplayName(item.name)
                        if (item.totalMarks == -1.0f)
                            thirdMarksTv.text = "${item.marksSecured} %ile"
                        else thirdMarksTv.text =
                            "${item.marksSecured}/${item.totalMarks.toInt()}"
                        thirdRankTv.text = item.rank.toString()
                        thirdContainer.visibility = VISIBLE
                    }
                }
            }

        }
    }
}
