/*
 * Builds CoursesTabViewModel from the application and CourseService it holds and returns it
 * unchecked for any requested class, since NewInstanceFactory alone can only call no-argument
 * constructors.
 */
package app.coursestab

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseService

class CoursesTabViewModelFactory(private val context: Application, private val coursesTabRepo: CourseService) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CoursesTabViewModel(context, coursesTabRepo) as T
    }
}
