/*
 * Feeds the horizontal strip of question bubbles for one chapter. Items are expected to be
 * ChapterQuestionItem. getItemViewType maps them to ChapterQuestionViewHolder's layout id,
 * onCreateViewHolder builds that holder, and onBindViewHolder binds it with the shared view model
 * so taps reach setSelectedQuestion.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import test.analysis.TestAnalysis2ViewModel

class ChapterWiseQuestionsAdapter(
    private val context: Context,
    private val viewModel: TestAnalysis2ViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        ChapterWiseQuestionsDiffCallback()
    ) {
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Anything other than a ChapterQuestionItem gets type 0. onCreateViewHolder finds no holder
     * for 0, and its !! then throws, so submitted lists must hold only question items.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val notificationListItem: Any? = getItem(position)
        return when {
            notificationListItem is ChapterQuestionItem -> {
                ChapterQuestionViewHolder.getLayoutId()
            }

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationListItem: Any? = getItem(position)
        // Holders of any other class are left unbound.
        if (holder is ChapterQuestionViewHolder) {
            holder.bind(notificationListItem as ChapterQuestionItem, viewModel)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        var chapterQuestionViewHolder: ChapterQuestionViewHolder? = null
        when {
            viewType == ChapterQuestionViewHolder.getLayoutId() -> {
                chapterQuestionViewHolder = ChapterQuestionViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            }
        }
        return chapterQuestionViewHolder!!
    }
}
