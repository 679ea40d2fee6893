package talbelor.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weldafen.CategoryClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * A row of category chips: the chosen one checked; a tap on another chooses it and hands it, with
 * its place in the row, to the listener.
 */
class CategoryItemHorizontalViewHolder(itemView: View, private val listener: CategoryClickListener) :
    RecyclerView.ViewHolder(itemView) {

    private val chipGroup: ChipGroup = itemView.findViewById(R.id.category_chip_group)

    /** The page flags (all-notes page, its name) are the caller's; the row looks the same on every page. */
    fun bind(item: CategoryItemHorizontal, isSolrefenAllNotesEnabled: Boolean = false, pageName: String? = null) {
        chipGroup.removeAllViews()
        item.categories.forEachIndexed { position, category ->
            val chip = Chip(itemView.context)
            chip.text = category.title
            chip.isCheckable = true
            chip.isChecked = category.isSelected
            chip.setOnClickListener {
                item.categories.forEach { it.isSelected = it === category }
                for (i in 0 until chipGroup.childCount) (chipGroup.getChildAt(i) as Chip).isChecked = i == position
                listener.onCategoryClick(category, position)
            }
            chipGroup.addView(chip)
        }
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_category_horizontal

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CategoryClickListener): CategoryItemHorizontalViewHolder =
            CategoryItemHorizontalViewHolder(inflater.inflate(getLayoutId(), parent, false), listener)
    }
}
