package fenmeRa.notes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the notes activity and its fragment: true asks the fragment to open the next activity.
 */
class IxbeVexNotesSharedViewModel : ViewModel() {

    private val startNextActivity = MutableLiveData<Boolean>()

    fun getStartNextActivity(): LiveData<Boolean> = startNextActivity
}
