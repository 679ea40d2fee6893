/*
 * Holds four independent Boolean LiveData flags, with no logic linking or resetting them.
 */
package app.galdedex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToggleStateViewModel: ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val retry = MutableLiveData<Boolean>()
}
