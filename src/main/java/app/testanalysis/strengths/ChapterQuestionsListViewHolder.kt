/*
 * Hosts a nested horizontal RecyclerView that lists one chapter's questions inside the chapter
 * analysis list. On first bind the holder builds a ChapterWiseQuestionsAdapter and a horizontal
 * SmoothScrollLayoutManager and attaches both to the inner list. Every bind, the first included,
 * then submits the item's questions to that same adapter. The adapter keeps the view model from
 * that first bind, and a recycled holder reuses it for later chapters.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChapterQuestionsListBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

class ChapterQuestionsListViewHolder(
    private val context: Context,
    private val binding: ChapterQuestionsListBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily in bind. The isInitialized check keeps a rebound holder from building a
     * second adapter.
     */
    lateinit var chapterWiseQuestionsAdapter: ChapterWiseQuestionsAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null


    fun bind(
        item: ChapterQuestionsListItem,
        viewModel: TestAnalysis2ViewModel
    ) {
        binding.apply {
            // Setup runs once per holder instance, so when a recycled holder shows another chapter
            // only the submitted list changes.
            if (!::chapterWiseQuestionsAdapter.isInitialized) {
                list.adapter
                chapterWiseQuestionsAdapter =
                    ChapterWiseQuestionsAdapter(context, viewModel)
                layoutManager =
                    SmoothScrollLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
                layoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
                list.layoutManager = layoutManager
                list.adapter = chapterWiseQuestionsAdapter
            }
            // ListAdapter diffs the new list off the main thread. With
            // ChapterWiseQuestionsDiffCallback every item counts as changed, so the whole strip is
            // rebound on each bind.
            chapterWiseQuestionsAdapter.submitList(item.list)


        }
    }


    companion object {
        @LayoutRes
        private val layoutId =
            R.layout.item_test_analysis2_strengths_weaknesses_questions

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChapterQuestionsListViewHolder {
            val binding: ChapterQuestionsListBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return ChapterQuestionsListViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }


}
