/*
 * Binds one chapter summary row: the chapter name, a progress bar and percent label from
 * correctPercentage, and an arrow whose rotation shows whether the chapter is opened. A click
 * reports to TestAnalysis2ViewModel, calling a different method for opened and closed rows. The
 * companion inflates the row layout whose id the adapter also uses as the view type.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChapterDetailsItemBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

class ChapterDetailsViewHolder(
    private val context: Context,
    private val binding: ChapterDetailsItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ChapterDetailsItem, viewModel: TestAnalysis2ViewModel) {
        binding.apply {
            chapterName.text = item.chapterName
            chapterProgress.progress = item.correctPercentage

            // For example, a correctPercentage of 72 shows "72%" and sets the bar's progress to
            // 72.
            percentText.text = "${item.correctPercentage}%"

            // Both branches set the rotation because holders are recycled. Setting only one would
            // leave a stale angle from a previously bound chapter.
            if (item.isOpened) {
                arrow.rotation = 180f
            } else {
                arrow.rotation = 0f
            }

            // The listener is replaced on each bind and captures this item, including its isOpened
            // value at bind time. The branch taken therefore follows the last bound state.
            root.setThrottledClickListener {
                if (item.isOpened) {
                    viewModel.setSelectedChapter(item)
                } else {
                    viewModel.setChapterDetails(item)
                }
            }
        }
    }

    companion object {
        @LayoutRes
        private val layoutId =
            R.layout.item_test_analysis2_strengths_weaknesses_chapter_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChapterDetailsViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding: ChapterDetailsItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return ChapterDetailsViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }


}
