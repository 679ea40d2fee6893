/*
 * Binds a lesson's test module row from a TestItemViewType. The title comes from the item using
 * the holder's context, the meta line is hidden when empty, and a tap hands the item's module
 * bundle to the lesson view model's onModuleClicked.
 */
package app.lesson.coding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.lessons.LessonsExploreViewModel2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.TestItemViewType

/** A lesson's test module row, not yet attempted: its title and line under it; a tap opens the test through the lesson's view model. */
class TestViewHolder(
    private val context: Context,
    view: View,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.module_title_tv)
    private val metaText: TextView = view.findViewById(R.id.module_meta_tv)

    fun bind(
        clickListener: LessonsExploreViewModel2, item: TestItemViewType, videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        titleText.text = item.getTitle(context)
        metaText.text = item.metaData
        // Hidden for null or empty meta data. Setting visibility on every bind keeps a recycled
        // row from showing a stale state.
        metaText.visibility = if (item.metaData.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            // An item without a module bundle makes the tap do nothing.
            item.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }
    }

    companion object {
        val layoutRes = R.layout.lesson_item_test

        /**
         * Inflated against parent without attaching, because RecyclerView adds the holder's view
         * itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            TestViewHolder(context, inflater.inflate(layoutRes, parent, false), fragmentManager)
    }
}
