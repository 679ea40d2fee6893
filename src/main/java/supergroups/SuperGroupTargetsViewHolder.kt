/*
 * Fills a nested vertical list with the titles of the response's targets. Null targets are skipped
 * and missing titles are written as empty. Tapping row n opens IndividualYearWisePaperActivity for
 * target n, passing its id, title and isSuper flag.
 */
package supergroups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.ui.R

/** The exams of the chosen exam family; an exam opens its papers year by year. */
class SuperGroupTargetsViewHolder(
    view: View,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.grouped_targets_rv)

    fun bind(item: SuperGroupTargets_PyPResponse) {
        // Titles and targets come from the same filtered list, so a row's position indexes the
        // target it shows. For example, targets [A, null, B] give rows A and B, and tapping row 1
        // opens B.
        val targets = item.data?.targets.orEmpty().filterNotNull()
        // A new layout manager and adapter are set on each bind, so a recycled row shows only the
        // current item's targets.
        list.layoutManager = LinearLayoutManager(itemView.context)
        list.adapter = TextRowAdapter(targets.map { it.properties?.title.orEmpty() }) { position ->
            targets.getOrNull(position)?.let {
                IndividualYearWisePaperActivity.launch(itemView.context, it.id, it.properties?.title, it.isSuper)
            }
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, viewModel: PreviousYearPaperViewModel) =
            SuperGroupTargetsViewHolder(inflater.inflate(R.layout.new_examcategories_grouped_targets_design, parent, false), viewModel)
    }
}
