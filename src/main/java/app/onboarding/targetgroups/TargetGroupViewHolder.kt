/*
 * The holder builds a category row's tabs in code from the item's main categories and writes a tap
 * straight into ExamCategoriesViewModel.selectedCategory, whose observers do the loading.
 */
package app.onboarding.targetgroups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.examcategories.ExamCategoriesViewModel
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R

/**
 * The category row of an exam super group: one tab per main category; a tap makes that category
 * the view model's selected one and marks only its tab.
 */
class TargetGroupViewHolder(
    itemView: View,
    private val viewModel: ExamCategoriesViewModel
) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.categories_container)

    fun bind(item: TargetGroupItemsViewType) {
        // Holders are recycled, so the previous item's tabs are cleared before the new ones are
        // added.
        container.removeAllViews()
        // Before any category is chosen this is null, so only a tab whose category id is null
        // shows as selected.
        val selectedId = viewModel.selectedCategory.value?.id
        item.mainCategory.forEachIndexed { index, category ->
            val tab = TextView(itemView.context)
            tab.text = category.title
            tab.isSelected = category.id == selectedId
            // The padding values are raw pixels, not dp.
            tab.setPadding(24, 12, 24, 12)
            tab.setOnClickListener { select(category, index) }
            container.addView(tab)
        }
    }

    private fun select(category: TargetCategoryItem, index: Int) {
        // Setting the value, on the main thread, fires the fragment's observer, which loads that
        // category's exams; the tabs are re-marked here by position instead of by rebinding.
        viewModel.selectedCategory.value = category
        for (i in 0 until container.childCount) {
            container.getChildAt(i).isSelected = i == index
        }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: ExamCategoriesViewModel
        ): TargetGroupViewHolder =
            TargetGroupViewHolder(inflater.inflate(R.layout.target_group_horizontal_item, parent, false), viewModel)
    }
}
