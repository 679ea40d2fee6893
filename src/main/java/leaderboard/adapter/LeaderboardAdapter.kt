/*
 * Renders a mixed leaderboard list of top-three blocks, rank rows and section lists in one
 * RecyclerView. getItemViewType turns each element's class and position flags into a number,
 * onCreateViewHolder turns that number into a holder built with the adapter's context, and
 * onBindViewHolder casts the element back by holder class and binds it. The three methods must
 * agree: each number needs a holder, and each holder expects the element type its number came
 * from. Section rows also receive the click listener given to the constructor.
 */
package leaderboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import sectionlist.SectionClickListener
import sectionlist.SectionListViewHolder
import app.leaderboard.holder.LeaderBoardFirstLastViewHolder
import app.leaderboard.holder.LeaderBoardFirstViewHolder
import app.leaderboard.holder.LeaderBoardLastViewHolder
import app.leaderboard.holder.LeaderBoardTop3ViewHolder
import testseries.analysis.adapters.LeaderBoardRankViewHolder

class LeaderboardAdapter(private val context: Context, private val sectionClickListener: SectionClickListener) : ListAdapter<Any, RecyclerView.ViewHolder>(
    LeaderboardDiffCallback()) {



    // View types: 0 first rank, 1 last rank, 2 top three, 3 first and last rank, 4 other rank, 5 section list
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val element = getItem(position)
        return when {
            (element is LeaderBoardTop3Item) -> {
                2
            }
            (element is LeaderBoardRankItem) -> {
                // Flags are checked in the order isFirst, isLast, isFirstAndLast, so the first
                // true one wins; a rank item with isFirst and isFirstAndLast both true gets type
                // 0, and one with no flag set gets 4.
                when (element.isFirst) {
                    true -> 0
                    else -> when (element.isLast) {
                        true -> 1
                        else -> {
                            when (element.isFirstAndLast) {
                                true -> 3
                                else -> 4
                            }
                        }
                    }
                }
            }
            (element is SectionListData) -> {
                5
            }
            else -> {
                0
            }
        }
    }

    /**
     * Widened to public so callers outside the adapter can read the element at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class rather than the view type; the casts hold because
        // onCreateViewHolder builds each holder only for the type numbers produced from that
        // element class.
        when(holder) {
            is LeaderBoardTop3ViewHolder -> {
                val leaderBoardTop3Item = getItem(position) as LeaderBoardTop3Item
                holder.bind(leaderBoardTop3Item)
            }
            is LeaderBoardRankViewHolder -> {
                val leaderBoardRankItem = getItem(position) as LeaderBoardRankItem
                holder.bind(leaderBoardRankItem)
            }
            is LeaderBoardFirstViewHolder -> {
                val leaderBoardRankItem = getItem(position) as LeaderBoardRankItem
                holder.bind(leaderBoardRankItem)
            }
            is LeaderBoardLastViewHolder -> {
                val leaderBoardRankItem = getItem(position) as LeaderBoardRankItem
                holder.bind(leaderBoardRankItem)
            }
            is LeaderBoardFirstLastViewHolder -> {
                val leaderBoardRankItem = getItem(position) as LeaderBoardRankItem
                holder.bind(leaderBoardRankItem)
            }
            is SectionListViewHolder -> {
                val sectionItem = getItem(position) as SectionListData
                // Section rows are the only ones handed the click listener.
                holder.bind(sectionItem, sectionClickListener)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each number must match one returned by getItemViewType; holders are created from the
        // constructor's context together with the parent's inflater.
        return when (viewType) {
            2 -> LeaderBoardTop3ViewHolder.create(context,
                inflater, parent)

            4 -> LeaderBoardRankViewHolder.create(context ,
             inflater, parent)

            0 -> LeaderBoardFirstViewHolder.create(context,
            inflater, parent)

            1 -> LeaderBoardLastViewHolder.create(context,
            inflater, parent)

            3 -> LeaderBoardFirstLastViewHolder.create(context, inflater, parent)

            5 -> SectionListViewHolder.create(context,
                inflater, parent)
            else -> {
                null
            }
        }!!
    }

    companion object

}
