/*
 * Launches SettingsRepo's suspend database clearing in viewModelScope, so the work is cancelled if
 * the view model is cleared.
 */
package dashboard.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel(){

    private val repo = SettingsRepo()

    fun clearAllTablesData() {
        viewModelScope.launch {
            repo.clearAllDataFromDatabase()
        }
    }

}
