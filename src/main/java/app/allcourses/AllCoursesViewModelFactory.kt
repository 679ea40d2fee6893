/*
 * Creates AllCoursesViewModel instances with the Application and CourseService it is constructed
 * with.
 */
package app.allcourses

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseService

class AllCoursesViewModelFactory(
    private val context: Application,
    private val repo: CourseService
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass, so the unchecked cast succeeds only for AllCoursesViewModel or a
     * supertype.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AllCoursesViewModel(context, repo) as T
    }
}
