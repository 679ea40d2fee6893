/*
 * Treats every old and new question as different, so each submitted list replaces and rebinds
 * every row.
 */
package app.testanalysis.strengths

import androidx.recyclerview.widget.DiffUtil

class ChapterWiseQuestionsDiffCallback :
    DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
