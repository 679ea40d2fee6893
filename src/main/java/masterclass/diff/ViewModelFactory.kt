/*
 * Returns a SeriesViewModel built on a new MasterclassRepo for whatever modelClass is passed, cast
 * unchecked to T.
 */
package masterclass.diff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.MasterclassRepo

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SeriesViewModel(MasterclassRepo()) as T
    }
}
