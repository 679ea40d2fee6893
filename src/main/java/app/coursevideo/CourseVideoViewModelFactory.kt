/*
 * Builds the view model for the course video screen from the stored Resources and a new
 * SelvoLiaRepo2.
 */
package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2

/**
 * ### Factory class for the [CourseVideoViewModel]
 */
class CourseVideoViewModelFactory(private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every call returns a new CourseVideoViewModel cast to T.
        return CourseVideoViewModel(resources, SelvoLiaRepo2()) as T
    }
}
