package examscreen.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import databinding.ItemGridHeaderExamScreenBindingImpl

/** A tile of the exam screen's header grid: icon tinted with its colour, title, new-items count. */
class GridHeaderViewHolder(
    private val binding: ItemGridHeaderExamScreenBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val viewType: Int = R.layout.item_grid_header_exam_screen

        fun create(inflater: LayoutInflater, parent: ViewGroup): GridHeaderViewHolder =
            GridHeaderViewHolder(
                DataBindingUtil.inflate(inflater, viewType, parent, false)
            )
    }

    fun bind(item: GridHeaderModel) {
        val context = binding.root.context
        binding.ivIcon.setImageResource(item.iconRes)
        binding.ivIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, item.colorRes))
        binding.tvTitle.text = item.title
        // Only the info tile carries a count; a zero count shows no badge.
        binding.tvCount.visibility = if (item.count > 0) View.VISIBLE else View.GONE
        binding.tvCount.text = item.count.toString()
        binding.root.setOnClickListener(item.listener)
    }
}
