/*
 * Gives ViewModelProvider a new AddDoubtCategoryViewModel whatever class it asks for, cast
 * unchecked to T.
 */
package doubt.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddDoubtCategoryViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddDoubtCategoryViewModel() as T
    }
}
