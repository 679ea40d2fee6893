package app.jallarix.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.AttemptedTestRepo

class JallaRixViewModelFactory(
    private val context: Context,
    private val includeCompleted: Boolean,
    private val targetId: String
)
    : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored: every call returns a new JallaRixViewModel with its own
     * repository, so the cast only holds for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return JallaRixViewModel(
            AttemptedTestRepo(context.resources),
            includeCompleted,
            targetId
        ) as T
    }
}
