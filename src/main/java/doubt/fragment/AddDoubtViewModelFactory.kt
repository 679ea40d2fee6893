/*
 * Returns a new AddDoubtViewModel for any requested class, cast unchecked to the caller's type.
 */
package doubt.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddDoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddDoubtViewModel() as T
    }

}
