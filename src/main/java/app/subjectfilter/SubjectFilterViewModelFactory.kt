/*
 * Builds a SubjectFilterViewModel with a new SubjectRepository on every create call. It casts the
 * result to T without checking modelClass.
 */
package app.subjectfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SubjectRepository

class SubjectFilterViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = SubjectRepository()
        @Suppress("UNCHECKED_CAST")
        return SubjectFilterViewModel(repository) as T
    }
}
