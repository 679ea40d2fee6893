/*
 * Supplies CoursesCategoryViewModel with its Application and CourseService, since the provider's
 * default factory can only call a no-argument constructor.
 */
package app.coursecategory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseService

class CoursesCategoryViewModelFactory(
    private val application: Application,
    private val repo: CourseService,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not checked; each call builds a new CoursesCategoryViewModel from the held
     * application and repo.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CoursesCategoryViewModel(application, repo) as T
}
