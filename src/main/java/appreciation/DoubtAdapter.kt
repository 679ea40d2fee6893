/*
 * Turns a mixed list of doubt, answer, comment, heading and no-answer rows into views for a
 * RecyclerView. getItemViewType maps each row to a layout resource id, onCreateViewHolder builds
 * the holder for that id, and onBindViewHolder picks the bind call by holder class. One
 * DoubtRepository is made when the first holder is created and is handed to every doubt and answer
 * holder on bind.
 */
package appreciation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.answer.DoubtAnswerViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.moderation.DoubtItemViewHolder

class DoubtAdapter(private val fragmentManager: FragmentManager,
                   private val allowEdit: Boolean = true,
                   private val showComments: Boolean = true,
                   private val showAnswers: Boolean = true
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DoubtDiffCallback()
) {

    /**
     * Shared by all doubt and answer holders of this adapter. It is set in onCreateViewHolder,
     * which RecyclerView runs for a holder before binding it, so onBindViewHolder can read it.
     */
    private lateinit var doubtsRepo: DoubtRepository

    private fun ensureRepository() {
        if (!(::doubtsRepo.isInitialized)) {
            doubtsRepo =
                DoubtRepository()
        }
    }

    /**
     * Widened to public so code holding the adapter can read the row at a position from the
     * current list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The returned layout id doubles as the view type, so onCreateViewHolder needs a branch for
     * every id returned here. Answers and comments share the answer layout. A DoubtItemViewType of
     * any other type, such as "doubt", and any unknown row class both get the doubt layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item) {
            is DoubtItemViewType -> {
                when (item.type) {
                    "answers" -> {
                        return R.layout.doubt_anwser_item
                    }
                    "comment" -> {
                        return R.layout.doubt_anwser_item
                    }
                    else -> {
                        return com.dornerio.tbapp.base_doubt.R.layout.doubt_item
                    }
                }
            }
            is HeadingItemViewType -> {
                return R.layout.item_heading
            }
            is NoAnswerItemViewType -> {
                return R.layout.item_no_answer
            }
            else -> {
                return com.dornerio.tbapp.base_doubt.R.layout.doubt_item
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder class, which follows from the view type, decides how the row is cast. A
        // holder that matches no branch is left unbound.
        when (holder) {
            is DoubtItemViewHolder -> {
                holder.bindByType(item as DoubtItemViewType, doubtsRepo)
            }
            is HeadingViewHolder -> {
                holder.bind(item as HeadingItemViewType)
            }
            is NoAnswerViewHolder -> {
                holder.bind(item as NoAnswerItemViewType)
            }
            is DoubtAnswerViewHolder -> {
                holder.bind(item as DoubtItemViewType, doubtsRepo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        // Creates the shared repository on first use, before any bind that reads it.
        ensureRepository()
        when (viewType) {
            com.dornerio.tbapp.base_doubt.R.layout.doubt_item -> {
                holder =
                    DoubtItemViewHolder.createHolder(
                        layoutInflater,
                        parent,
                        fragmentManager,
                        true,
                        allowEdit,
                        showComments
                    )
            }
            R.layout.item_heading -> {
                holder = HeadingViewHolder.create(parent, layoutInflater)
            }
            R.layout.item_no_answer -> {
                holder = NoAnswerViewHolder.create(parent, layoutInflater)
            }
            R.layout.doubt_anwser_item -> {
                holder = DoubtAnswerViewHolder.inflate(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    showComments,
                    showAnswers
                )
            }
        }
        // Each layout id that getItemViewType returns has a branch above, so holder is set for all
        // of them.
        return holder!!
    }
}
