package app.coursestab

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.ResourceWrapper

class CoursesTabViewModelFactory(private val context: Application, private val coursesTabRepo: ResourceWrapper) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always builds a CoursesTabViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CoursesTabViewModel(context, coursesTabRepo) as T
    }
}
