/*
 * Tells ListAdapter which rows of the mixed list are the same item and whether a row must be
 * rebound. Items of different classes are never the same; within a class, identity is equals(),
 * while contents compare only selected fields.
 */
package app.norrario.list

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject

class NorraRioDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is NorraRioSubjectList && newItem is NorraRioSubjectList) {
            return oldItem == newItem
        }

        if (oldItem is Subject && newItem is Subject) {
            return oldItem == newItem
        }

        if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            return oldItem == newItem
        }

        if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            return oldItem == newItem
        }

        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is NorraRioSubjectList && newItem is NorraRioSubjectList) {

            // Equal when sizes match and counts agree index by index: counts [1, 2] against [1, 3]
            // give false, and sizes 2 against 3 give false without any count compared.
            if (oldItem.subjectList.size == newItem.subjectList.size) {
                oldItem.subjectList.forEachIndexed { index, subject ->
                    if (subject.count != newItem.subjectList[index].count) return false
                }
            }

            return oldItem.subjectList.size == newItem.subjectList.size
        }

        if (oldItem is Subject && newItem is Subject) {
            return oldItem.id == newItem.id && oldItem.count == newItem.count
        }

        if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            // Only qid is compared, so other changes to a saved question that keeps its qid do not
            // rebind its row.
            return oldItem.qid == newItem.qid
        }

        if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            return oldItem.date == newItem.date
        }

        return false
    }
}
