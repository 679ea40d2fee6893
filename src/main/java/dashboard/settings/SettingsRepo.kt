/*
 * Runs clearAll on the AppDatabase instance on the repository's ioDispatcher, so a caller on the
 * main thread suspends instead of blocking.
 */
package dashboard.settings

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

class SettingsRepo: BaseRepository() {
    suspend fun clearAllDataFromDatabase() {
        withContext(ioDispatcher) {
            val database = AppDatabase.Companion
            database.getInstance().clearAll()
        }
    }
}
