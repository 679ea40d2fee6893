/*
 * Holds the onboarding list, read once from the repository when the ViewModel is created, and a
 * dismiss signal for the dialog.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.galvevan.DrariRoRepository

class DrariRoViewModel(repo: DrariRoRepository) : ViewModel() {

    val notes = MutableLiveData<List<Any>>()

    val dismissEvent = MutableLiveData<Boolean>()

    init {
        notes.value = repo.notes()
    }
}
