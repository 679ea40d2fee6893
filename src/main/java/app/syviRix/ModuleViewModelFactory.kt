/*
 * Builds a ModuleStateViewModel with a CourseRepository made from the given Resources, casting it
 * to whatever class is requested.
 */
package app.syviRix

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.CourseRepository

class ModuleViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    override fun <T: ViewModel> create(modelClass: Class<T>): T =
        ModuleStateViewModel(CourseRepository(resources)) as T
}
