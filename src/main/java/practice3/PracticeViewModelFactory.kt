/*
 * Builds a PracticeViewModel from the given context and a new PracticeRepository, returned with an
 * unchecked cast to whatever class is requested.
 */
package practice3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.PracticeRepository

class PracticeViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PracticeViewModel(context, PracticeRepository()) as T
    }
}
