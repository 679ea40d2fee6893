package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.bookmark.LiveDataCallAdapterFactory
import app.network.api.CurrentAffairsApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.models.pelvaZo.dailyNews.BookmarkNote
import com.dornerio.tbapp.models.pelvaZo.dailyNews.toNewsCard
import com.dornerio.tbapp.models.pelvaZo.languages.CANotesLanguages
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.Resource

/**
 * The current-affairs news of a day, as cards in the page's language, and the languages the news
 * is published in.
 */
class NewsCardsRepository : BaseRepository() {

    private val service: CurrentAffairsApi = retrofit.newBuilder()
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(CurrentAffairsApi::class.java)

    /**
     * The notes served on [date] as cards in [code] (the page's language code, "en", "hn"). A note
     * not published in that language shows with its translation marked unavailable.
     */
    fun getNewsCards(date: String, code: String, latestNews: Boolean): LiveData<Resource<List<NewsCard>>> {
        return service.getNotes(AppPrefs.getToken(), date, code, latestNews).map { result ->
            Resource(result.status, result.data?.data?.notes?.map { toCard(it, code) }, result.message)
        }
    }

    private fun toCard(note: BookmarkNote, code: String): NewsCard {
        val value = note.caNote?.firstOrNull { it.language == code }?.value
        return note.toNewsCard(LanguageHelper.getLanguageName(code), value?.title, value?.caValue, note.languages?.contains(code) ?: true)
    }

    suspend fun getLanguages(): CANotesLanguages = service.getLanguages(AppPrefs.getToken())
}
