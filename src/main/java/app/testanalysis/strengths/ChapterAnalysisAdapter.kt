/*
 * Shows the chapter-wise strengths list in a RecyclerView, from one mixed list of
 * ChapterDetailsItem, AddDividerItem and ChapterQuestionsListItem rows. getItemViewType maps each
 * item's class to its holder's layout resource id. onCreateViewHolder turns that id back into the
 * matching holder, and onBindViewHolder casts the item and binds it. ChapterAnalysisDiffCallback
 * diffs each newly submitted list against the old one. The view model passed in is handed to every
 * bound holder, so row clicks reach it.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import test.analysis.TestAnalysis2ViewModel

/**
 * Items are typed Any so one submitted list can mix the three row classes, and their order in that
 * list is their order on screen.
 */
class ChapterAnalysisAdapter(

    private val context: Context,
    private val viewModel: TestAnalysis2ViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        ChapterAnalysisDiffCallback()
    ) {
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout resource ids serve as view type codes, so each holder's getLayoutId must stay
     * distinct and must match the checks in onCreateViewHolder. Any other item class yields 0,
     * which none of those checks matches.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val notificationListItem: Any? = getItem(position)
        return when {
            notificationListItem is ChapterDetailsItem -> {
                ChapterDetailsViewHolder.getLayoutId()
            }
            notificationListItem is AddDividerItem -> {
                DividerViewHolder.getLayoutId()
            }
            notificationListItem is ChapterQuestionsListItem -> {
                ChapterQuestionsListViewHolder.getLayoutId()
            }
            else -> 0
        }
    }

    /**
     * The cast is chosen by the holder's class, which came from this same item's view type, so the
     * item here is the matching model class. Dividers bind without data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationListItem: Any? = getItem(position)
        if (holder is ChapterDetailsViewHolder) {
            holder.bind(notificationListItem as ChapterDetailsItem, viewModel)
        } else if (holder is DividerViewHolder) {
            holder.bind()
        } else if (holder is ChapterQuestionsListViewHolder) {
            holder.bind(notificationListItem as ChapterQuestionsListItem, viewModel)
        }

    }

    /**
     * A view type that matches none of the three layout ids leaves the holder null, and the !!
     * below then throws. Every submitted item must therefore be one of the three handled classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        var objectViewHolder: RecyclerView.ViewHolder? = null
        when {
            viewType == ChapterDetailsViewHolder.getLayoutId() -> {
                objectViewHolder = ChapterDetailsViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
            viewType == ChapterQuestionsListViewHolder.getLayoutId() -> {
                objectViewHolder = ChapterQuestionsListViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
            viewType == DividerViewHolder.getLayoutId() -> {
                objectViewHolder = DividerViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
        }

        return objectViewHolder!!
    }
}
