package app.cytano.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Every requested modelClass gets a CytaNoQuestionViewModel for this position.
 */
class CytaNoQuestionViewModelFactory(private val position: Int) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CytaNoQuestionViewModel(position) as T
    }
}
