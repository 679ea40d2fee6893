package doubt.moderation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository

/**
 * The student's own doubt at the top of the similar-doubts list (the item flagged as the similar
 * doubt): the doubt card of DoubtItemViewHolder, shown as a single doubt.
 */
class ModerationViewHolder(private val card: DoubtItemViewHolder) : RecyclerView.ViewHolder(card.itemView) {

    private val doubtsRepo = DoubtRepository()

    fun bind(doubtItem: DoubtItemViewType) {
        card.bindByType(doubtItem, doubtsRepo)
    }

    companion object FACTORY {
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): ModerationViewHolder =
            ModerationViewHolder(DoubtItemViewHolder.createHolder(inflater, parent, fragmentManager, isPreviewMode = true))
    }
}
