/*
 * Fetches the language list over Retrofit on ioDispatcher and keeps only the entries whose
 * versionCode is at most 619011, marking English as selected. The shared languages buffer is
 * rebuilt on every call.
 */
package app.selectlanguage

import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.ui.activities.selectLanguage.models.LanguageResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelectLangRepo: BaseRepository() {

    private val service = getRetrofit().create(SelectLangService::class.java)
    /**
     * Reused across calls and cleared each time, so two overlapping fetches would share it.
     */
    private val languages = mutableListOf<Language>()

    private fun filterLanguages(response: LanguageResponse): List<Language> {
        languages.clear()
        response.data.languages.forEach {
            // An entry with versionCode 619012 is dropped; one with 619011 is kept.
            if (it.versionCode <= 619011) {
                // This changes the Language object itself, not a copy.
                if (it.code == "en") it.isSelected = true
                languages.add(it)
            }

        }

        // Returns a copy so the caller's list is not affected when the buffer is cleared later.
        return languages.toList()
    }

    suspend fun getLanguages(): List<Language> = withContext(ioDispatcher) {
        // The async block is awaited straight away, so this behaves like a direct call; network
        // errors reach the caller.
        val languageResponse = async { service.getLanguages() }

        filterLanguages(languageResponse.await())
    }

}
