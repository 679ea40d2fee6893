/*
 * Callback through which a category item reports its selection to AllCoursesViewModel.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.allCourses.CategoryData

interface CategoryListener {
    fun onCategorySelected(categoryData: CategoryData)
}
