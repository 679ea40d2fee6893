package app.allcourses.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.allcourses.CategoryListener
import app.databinding2.MyCoursesCategoryItemBinding
import com.dornerio.tbapp.models.course.allCourses.CategoryData

/** A course category of the all-courses list: its name; a tap opens the category's page. */
class CategoryViewHolder(private val binding: MyCoursesCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: CategoryListener, categoryData: CategoryData) {
        binding.categoryNameTv.text = categoryData.getCategoryName(itemView.context)
        binding.root.setOnClickListener { listener.onCategorySelected(categoryData) }
    }
}
