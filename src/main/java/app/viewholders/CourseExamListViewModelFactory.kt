/*
 * Builds CourseExamListViewModel with a new CourseExamListRepo for the given resources. targetId
 * must be non-null because create applies !! to it, and modelClass is cast to without any check.
 */
package app.viewholders

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.CourseExamListRepo

class CourseExamListViewModelFactory(
    private val resources: Resources,
    private val targetId: String?,
    private val targetName: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val courseExamListRepo = CourseExamListRepo(resources)
        return CourseExamListViewModel(courseExamListRepo, targetId!!, targetName) as T
    }
}
