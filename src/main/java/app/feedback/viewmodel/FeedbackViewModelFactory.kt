/*
 * Builds FeedbackViewModel instances for ViewModelProvider, creating one repository per factory
 * and sharing it with every view model it creates.
 */
package app.feedback.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.FeedbackRepository

class FeedbackViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    private val repository = FeedbackRepository()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedbackViewModel(repository) as T
    }
}
