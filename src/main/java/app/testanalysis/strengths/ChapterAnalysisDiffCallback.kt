/*
 * Tells ListAdapter which rows of the chapter list persist between submitted lists and which of
 * those need rebinding. Items of different classes never match.
 */
package app.testanalysis.strengths

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem

class ChapterAnalysisDiffCallback :
    DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is ChapterDetailsItem && new is ChapterDetailsItem -> {
                // A chapter row keeps its identity by name, so a renamed chapter is treated as a
                // removal plus an insertion.
                old.chapterName == new.chapterName
            }
            old is ChapterQuestionsListItem && new is ChapterQuestionsListItem -> {
                // Identity here is only the list size. A 5-question list replaced by another
                // 5-question list counts as the same row, and areContentsTheSame then compares the
                // lists element by element.
                old.list.size == new.list.size
            }
            old is AddDividerItem && new is AddDividerItem -> {
                true
            }
            else -> false
        }
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            // Only the name and the opened flag are compared, so a change in correctPercentage
            // alone does not rebind the row.
            old is ChapterDetailsItem && new is ChapterDetailsItem -> {
                old.chapterName == new.chapterName
                        && old.isOpened == new.isOpened
            }
            old is ChapterQuestionsListItem && new is ChapterQuestionsListItem -> {
                old.list == new.list
            }
            old is AddDividerItem && new is AddDividerItem -> {
                true
            }
            else -> false
        }
    }
}
