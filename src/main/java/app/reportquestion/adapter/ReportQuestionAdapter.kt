/*
 * Shows report-question options in a RecyclerView through ListAdapter, diffing items with
 * ReportQuestionDiffCallback. getItemViewType maps ReportQuestionData items to one layout id, and
 * onCreateViewHolder uses isReportMode to pick the plain or selectable holder for that id.
 * onBindViewHolder then hands each holder its item and the click listener.
 */
package app.reportquestion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reportquestion.holder.ReportOptionSelectableViewHolder
import app.reportquestion.holder.ReportOptionViewHolder
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

class ReportQuestionAdapter(
    private val clickListener: ReportQuestionClickListener,
    private val isReportMode: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(ReportQuestionDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The layout id doubles as the view type, and only this type yields a holder.
            ReportOptionSelectableViewHolder.FACTORY.getLayoutRes() -> {
                (
                    if (isReportMode) {
                        // Report mode uses the non-selectable ReportOptionViewHolder; otherwise
                        // options are selectable.
                        ReportOptionViewHolder.FACTORY.create(
                            inflater,
                            parent
                        )
                    } else ReportOptionSelectableViewHolder.FACTORY.create(inflater, parent)
                    )
            }
            else -> null
        }!!
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items that are not ReportQuestionData get type 0.
        return if (getItem(position) is ReportQuestionData) ReportOptionSelectableViewHolder.FACTORY.getLayoutRes()
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is ReportOptionSelectableViewHolder -> {
                // Both holder kinds cast the item to ReportQuestionData and share clickListener.
                holder.bind(data as ReportQuestionData, clickListener)
            }
            is ReportOptionViewHolder -> {
                holder.bind(data as ReportQuestionData, clickListener)
            }
        }
    }
}
