/*
 * Implements TokenStore for the WhatsApp dialog. saveToken publishes a screen type to
 * screenTypeLiveData. fetchToken returns the repository's user name. updateGlobalWeldeZo forwards
 * its flag to the repository inside viewModelScope.
 */
package app.weldezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.token.TokenStore
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import kotlinx.coroutines.launch

class WeldeZoViewModel : ViewModel(), TokenStore {

    private val weldeZoRepo: WeldeZoRepo by lazy { WeldeZoRepo() }
    val screenTypeLiveData = MutableLiveData<String>()

    override fun updateGlobalWeldeZo(token: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(token)
        }
    }

    override suspend fun fetchToken(): String? {
        return weldeZoRepo.getUserName()
    }

    override fun saveToken(screenType: String) {
        // setValue is a main-thread call and notifies active observers immediately.
        screenTypeLiveData.setValue(screenType)
    }

}
