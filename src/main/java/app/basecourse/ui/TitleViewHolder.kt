package app.basecourse.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DashboardTitleBinding
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * A title row between the blocks of a course dashboard.
 */
class TitleViewHolder(private val binding: DashboardTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TitleItem) {
        binding.titleTv.text = item.getTitleString(itemView.context)
    }
}
