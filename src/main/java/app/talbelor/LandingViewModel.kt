/*
 * Loads a goal's landing menu inside viewModelScope and publishes its component ids through
 * result, first as Loading and then as Success or Error. The menu stored in AppPrefs is reused
 * only when it is non-empty and was saved for the same goal. Otherwise the repository is asked,
 * and an empty reply is turned into null.
 */
package app.talbelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import app.obredex.landing2.ObreDexLandingV2Repo

class LandingViewModel : ViewModel() {

    val result = MutableLiveData<RequestResult<Any>>()
    private val repository = ObreDexLandingV2Repo()

    fun loadPageComponents(goalId: String) {
        viewModelScope.launch {
            try {
                result.value = RequestResult.Loading("")
                var pageComponents = AppPrefs.goalLandingV2Menu
                // For example, with a stored menu for goal A and goalId B, the repository is
                // fetched even though the stored menu is non-empty.
                if (pageComponents.isNullOrEmpty() || goalId != AppPrefs.goalLandingComponentsGoalId) {
                    pageComponents =
                        repository.getMenuComponentSequence(goalId).v2MenuList?.takeIf { it.isNotEmpty() }
                }
                // A null or empty menu ends here with an Error, so observers leave Loading.
                if (pageComponents.isNullOrEmpty()) {
                    result.value = RequestResult.Error(IllegalStateException("Menu is empty"))
                    return@launch
                }
                // postValue is queued to the main thread, unlike the direct value sets above, so a
                // read right after may still see Loading.
                result.postValue(RequestResult.Success(pageComponents.map { it.id }))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including one from the repository call, ends as Error, so
                // observers never stay on Loading.
                result.value = RequestResult.Error(e)
            }
        }
    }
}
