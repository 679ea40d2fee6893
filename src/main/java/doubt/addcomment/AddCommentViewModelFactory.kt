/*
 * Builds an AddCommentViewModel backed by a newly created DoubtRepository and casts it to whatever
 * ViewModel type is requested.
 */
package doubt.addcomment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class AddCommentViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddCommentViewModel(DoubtRepository()) as T
}
