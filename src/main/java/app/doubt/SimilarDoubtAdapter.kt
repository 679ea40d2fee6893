/*
 * Shows a mixed list of doubts, saved questions and headings in a RecyclerView, choosing a view
 * holder by the runtime type of each item. getItemViewType maps each item to one of four private
 * type codes, onCreateViewHolder builds the matching holder from that code, and onBindViewHolder
 * binds by holder class, casting the item at that position to the type that holder expects. The
 * fragment manager, shared view model and screen flag given to the constructor are passed on to
 * the holders it creates. One lazily created repository is handed to every SimilarDoubtViewHolder2
 * and SavedQuestionViewHolder bind.
 */
package app.doubt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appreciation.DoubtDiffCallback
import appreciation.HeadingViewHolder
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.moderation.ModerationViewHolder

class SimilarDoubtAdapter(
        private val sharedViewModel: SimilarDoubtSharedViewModel,
        private val fragmentManager: FragmentManager,
        private val isSimilarDoubtScreen: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    /**
     * Created on the first onCreateViewHolder call; a bind always follows the creation of some
     * holder, so onBindViewHolder sees it initialized.
     */
    private lateinit var doubtsRepo: DoubtRepository
    private val savedQuestionViewType = 1
    private val doubtViewType = 2
    private val headingViewType = 3
    private val similarDoubtViewType = 4


    private fun ensureDoubtsRepo() {
        if (!::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtRepository()
        }
    }

    /**
     * Widened to public so SimilarDoubtItemDecoration can read the item at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is DoubtItemViewType -> {
                // A flagged similar doubt gets its own code, so a DoubtItemViewType can lead to
                // either of two holders.
                when (item.isSimilarDoubt) {
                    true -> {
                        similarDoubtViewType
                    }
                    else -> {
                        doubtViewType
                    }
                }
            }
            item is SavedQuestionListData -> {
                savedQuestionViewType
            }
            item is HeadingItemViewType -> {
                headingViewType
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SimilarDoubtViewHolder2 -> (getItem(position) as DoubtItemViewType).let {
                holder.bind(it, doubtsRepo)
            }
            is SavedQuestionViewHolder -> (getItem(position) as SavedQuestionListData).let {
                holder.bind(it, doubtsRepo)
            }
            is HeadingViewHolder -> (getItem(position) as HeadingItemViewType).let {
                holder.bind(it)
            }
            is ModerationViewHolder -> {
                (getItem(position) as DoubtItemViewType).let {
                    holder.bind(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ensureDoubtsRepo()
        val inflater = LayoutInflater.from(parent.context)
        // Code 2 builds SimilarDoubtViewHolder2 and code 4 builds ModerationViewHolder. The -1
        // from an unknown item matches no branch, so the when yields null and the trailing !!
        // throws NullPointerException.
        return when (viewType) {
            doubtViewType -> SimilarDoubtViewHolder2.FACTORY.create(
                    inflater, parent,fragmentManager ,sharedViewModel, isSimilarDoubtScreen)
            savedQuestionViewType -> SavedQuestionViewHolder.FACTORY.create(
                    inflater, parent,fragmentManager,sharedViewModel, isSimilarDoubtScreen)
            headingViewType -> HeadingViewHolder.Factory.create(parent, inflater)
            similarDoubtViewType -> ModerationViewHolder.FACTORY.create(inflater,parent,fragmentManager)
            else -> null
        }!!
    }

}
