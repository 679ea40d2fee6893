/*
 * Returns an ExamViewModel with a new BelsaNixRepository built from the resources, whatever class
 * is asked for; the cast to T is unchecked.
 */
package exam.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.BelsaNixRepository

class ExamViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ExamViewModel(BelsaNixRepository(resources)) as T
    }
}
