package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.bookmark.LiveDataCallAdapterFactory
import app.network.api.CurrentAffairsApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.ca_module.model.Status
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
     * with no text in that language is left out, as saved notes are; one whose language list lacks
     * it shows with its translation marked unavailable. A loading
     * value comes first, so the page's new observer gets it in place of the last day's result.
     */
    fun getNewsCards(date: String, code: String, latestNews: Boolean): LiveData<Resource<List<NewsCard>>> {
        val cards = MediatorLiveData<Resource<List<NewsCard>>>()
        cards.value = Resource(Status.LOADING, null, null)
        cards.addSource(service.getNotes(AppPrefs.getToken(), date, code, latestNews)) { result ->
            cards.value = Resource(result.status, result.data?.data?.notes?.mapNotNull { toCard(it, code) }, result.message)
        }
        return cards
    }

    private fun toCard(note: BookmarkNote, code: String): NewsCard? {
        val value = (note.caNote?.firstOrNull { it.language == code } ?: return null).value
        return note.toNewsCard(LanguageHelper.getLanguageName(code), value?.title, value?.caValue, note.languages?.contains(code) ?: true)
    }

    suspend fun getLanguages(): CANotesLanguages = service.getLanguages(AppPrefs.getToken())
}
