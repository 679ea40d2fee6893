/*
 * Builds every requested view model as an AddAnswerViewModel with a new DoubtRepository, whatever
 * modelClass is asked for.
 */
package app.doubt.answer2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class AddAnswerViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddAnswerViewModel(repo = DoubtRepository()) as T
    }

}
