/*
 * Shows the student's targets as a horizontal row of titles. Tapping a title launches
 * IndividualYearWisePaperActivity with that target's id and title.
 */
package studenttargets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.ui.R
import supergroups.TextRowAdapter

/** The student's own exams as a row; an exam opens its papers year by year. */
class StudentTargetsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.student_targets_rv)

    fun bind(item: StudentTargetsResponse) {
        val targets = item.studentTargetsData.targets
        // The layout manager and adapter are replaced on every bind, so a reused holder shows only
        // the newest targets.
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // A null title shows as empty text. The click looks up the target by position with
        // getOrNull, so a position outside the list does nothing.
        list.adapter = TextRowAdapter(targets.map { it.title.orEmpty() }) { position ->
            targets.getOrNull(position)?.let { IndividualYearWisePaperActivity.launch(itemView.context, it.id, it.title) }
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            StudentTargetsViewHolder(inflater.inflate(R.layout.students_target_horizontal_holder, parent, false))
    }
}
