/*
 * Ignores the requested class and always returns a CourseViewModel built from a course repository,
 * a BrireRix repository and the given id.
 */
package app.brirerix

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.BrireRixRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository

class BrireRixViewModelFactory(private val resources: Resources, private val id: String) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(
            CourseRepository(resources), id, BrireRixRepository(resources)
        ) as T
    }
}
