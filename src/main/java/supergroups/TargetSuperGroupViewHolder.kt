package supergroups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.ui.R

/**
 * The exam families (super groups) with papers, as a row of choices. Choosing one marks it (the
 * view model's superGroupTargets, which the dashboard redraws on) and loads its exams, which the
 * dashboard shows below this row.
 */
class TargetSuperGroupViewHolder(
    view: View,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.super_groups_rv)

    fun bind(item: TargetSuperGroupResponse) {
        val groups = item.data?.superGroup.orEmpty()
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.adapter = TextRowAdapter(groups.map { it.title.orEmpty() }, { groups[it].isSelected }) { position ->
            if (position in groups.indices) {
                groups.forEachIndexed { index, group -> group.isSelected = index == position }
                viewModel.superGroupTargets.value = item
                groups[position].id?.let { viewModel.getIndividualSuperGroupTargets(it) }
            }
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, viewModel: PreviousYearPaperViewModel) =
            TargetSuperGroupViewHolder(inflater.inflate(R.layout.new_exam_categories_design, parent, false), viewModel)
    }
}
