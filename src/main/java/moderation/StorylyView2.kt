/*
 * Shows a draft doubt as a list row. create inflates the draft_doubt_item layout through data
 * binding and wraps it, and bind copies the doubt's text and tags into the row's two text views.
 */
package moderation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import doubtbinding.DraftDoubtItemBinding

/**
 * The row of a draft (similar) doubt in the doubt lists: its text and its subject path.
 */
class StorylyView2(private val binding: DraftDoubtItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DoubtItemViewType) {
        // A null details, text or tags shows as empty text, so a recycled row never keeps its old
        // values.
        binding.draftDoubtTextTv.text = item.details?.text.orEmpty()
        binding.draftDoubtTagsTv.text = item.tags.orEmpty()
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, source: String?): StorylyView2 =
            StorylyView2(DataBindingUtil.inflate(inflater, R.layout.draft_doubt_item, parent, false))
    }
}
