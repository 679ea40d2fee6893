/*
 * Builds CourseSearchViewModel instances for ViewModelProvider, supplying the application and
 * repository.
 */
package app.coursesearch

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ResourceProvider

@Suppress("UNCHECKED_CAST")
class CourseSearchViewModelFactory(
    private val application: Application,
    private val repo: ResourceProvider
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a CourseSearchViewModel, hence the suppressed
     * unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseSearchViewModel(application, repo) as T
    }
}
