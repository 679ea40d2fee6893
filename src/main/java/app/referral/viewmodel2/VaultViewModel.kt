/*
 * Loads the vault page in a coroutine and splits it into the top and bottom lists that
 * VaultFragment observes.
 */
package app.referral.viewmodel2

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalsatix.LessonsService
import com.dornerio.tbapp.repo.repositories.ImageRepository
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import kotlinx.coroutines.launch

class VaultViewModel(
    private val videoDownloadRepo: SelvoLiaRepo2,
    private val newsCardsRepository: NewsCardsRepository,
    private val resources: Resources
) : ViewModel() {

    private val pageRepo = ImageRepository()
    val dataSource = LessonsService(resources)
    val topItems = MutableLiveData<List<Any>>()
    val bottomItems = MutableLiveData<List<Any>>()

    fun loadVaultPage(isOnline: Boolean) {
        // viewModelScope runs on the main thread, which setting LiveData.value requires, and it
        // cancels the load when the view model is cleared. Each call starts its own load.
        viewModelScope.launch {
            try {
                // A result that is not a HashMap throws ClassCastException here, which the catch
                // only logs, so both lists stay unchanged. A missing top or bottom key sets that
                // list to null.
                val pageData = (dataSource.getVaultPage(isOnline)) as HashMap<String, List<Any>>
                topItems.value = pageData["top"]
                bottomItems.value = pageData["bottom"]
            } catch (e: Exception) {
                Log.e("TAG", "getVaultPageData: ${e.message}")
            }
        }
    }
}
