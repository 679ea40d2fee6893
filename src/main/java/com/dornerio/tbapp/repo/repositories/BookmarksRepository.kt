/*
 * Keeps bookmarked news cards in the local database in step with the server. Reading bookmarks
 * enqueues a fetch of every bookmark and returns the live query on the news card table. saveNotes
 * then filters the response to the selected language and inserts the matches as bookmarked cards
 * on an IO coroutine. Toggling a bookmark updates each language copy of the card locally and
 * submits the change to the server, joined into one Single that yields the server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import app.network.api.CurrentAffairsApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.pelvaZo.BookmarkResponse
import com.dornerio.tbapp.models.pelvaZo.NoteResponse
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.models.pelvaZo.SimpleResponse
import com.dornerio.tbapp.models.pelvaZo.dailyNews.BookmarkNote
import com.dornerio.tbapp.models.pelvaZo.dailyNews.toNewsCard
import com.dornerio.tbapp.network.BaseRepository
import app.dao.NewsCardDao
import app.dao.QuestionDataDao
import instances.SharedServiceHolder
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dornerio.tbapp.base.LanguageHelper
import app.prefs.AppPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarksRepository : BaseRepository() {

    private val cache = CalculatorView()
    private val service: CurrentAffairsApi
    private var noteDao: NewsCardDao
    private var caNoteDao: QuestionDataDao

    /**
     * Every read starts a new fetch. The fetch is enqueued and returns at once, so the returned
     * data reflects the table as it stands, and fetched notes reach the same table later through
     * saveNotes.
     */
    val bookmarks: LiveData<List<NewsCard>>
        get() {
            fetchBookmarks()
            return noteDao.getAllNewsCardsLive()

        }

    init {
        service = retrofit.create(CurrentAffairsApi::class.java)
        noteDao = AppDatabase.getInstance().newsCardDao()
        caNoteDao = AppDatabase.getInstance().questionDataDao()
    }

    /**
     * Runs fire-and-forget on GlobalScope, so the caller never waits for or sees the insert. A
     * null list inserts nothing, while an empty list still calls insertNewsCards with no cards.
     */
    private fun saveNotes(notes: ArrayList<BookmarkNote>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val newsCards = ArrayList<NewsCard>()
            if (notes != null) {
                for (note in notes) {
                    val selectedLanguage = AppPrefs.getLanguage()
                    val sanitizedVersion = LanguageHelper.getLanguageCode(selectedLanguage)
                    // Notes without a language list count as available in every language
                    val isExclusivePublish = note.languages?.contains(sanitizedVersion) ?: true

                    val caNotes = note.caNote
                    if (caNotes != null) {
                        for (question in caNotes) {
                            // Only entries whose language code matches exactly, case included,
                            // become cards. A note with entries for two languages therefore yields
                            // one card for the selected language, or none.
                            if (question.language.equals(sanitizedVersion, ignoreCase = false)) {
                                val title = question.value?.title
                                val caValue = question.value?.caValue
                                val card = note.toNewsCard(selectedLanguage,
                                        title, caValue, isExclusivePublish)
                                card.isBookmarked = true
                                newsCards.add(card)
                            }
                        }
                    }
                }

                // All matching cards from all notes go in as a single batch after the loop.
                noteDao.insertNewsCards(newsCards)
            }
        }
    }

    /**
     * Sets the same bookmarked flag on the card row for each of thirteen fixed language codes, so
     * the flag already holds for whichever of them is selected later. Its DAO calls are blocking,
     * and here it is only invoked from the io-scheduled callable in bookmarkRemotely.
     */
    private fun saveLanguageVariants(id: String, bookmarked: Boolean) {
        Log.i("SAVED", id + bookmarked)

        noteDao.updateCardsStatus(bookmarked, id, "en")
        noteDao.updateCardsStatus(bookmarked, id, "hn")
        noteDao.updateCardsStatus(bookmarked, id, "as")
        noteDao.updateCardsStatus(bookmarked, id, "bn")
        noteDao.updateCardsStatus(bookmarked, id, "gu")
        noteDao.updateCardsStatus(bookmarked, id, "kn")
        noteDao.updateCardsStatus(bookmarked, id, "ml")
        noteDao.updateCardsStatus(bookmarked, id, "mr")
        noteDao.updateCardsStatus(bookmarked, id, "or")
        noteDao.updateCardsStatus(bookmarked, id, "pa")
        noteDao.updateCardsStatus(bookmarked, id, "ta")
        noteDao.updateCardsStatus(bookmarked, id, "te")
        noteDao.updateCardsStatus(bookmarked, id, "ur")
    }

    private fun bookmarkRemotely(id: String, bookmarked: Boolean): Single<SimpleResponse> {
        val list = ArrayList<NoteResponse>()
        list.add(NoteResponse(id, bookmarked))
        val json = SharedServiceHolder.service.toJson(list.toTypedArray())

        // Nothing runs until the Single is subscribed. Then the local update and the server
        // request both start, and the zip emits only the server's response, dropping the Unit from
        // the local side. If either fails the result errors, and a local update that already ran
        // stays applied.
        return Single.fromCallable { saveLanguageVariants(id, bookmarked) }.subscribeOn(Schedulers.io())
            .zipWith(service.submitCurrentAffairs(AppPrefs.getToken(), null, json),
                BiFunction<Unit, SimpleResponse, SimpleResponse> { _, r2 -> r2 })
    }

    fun fetchBookmarks() {
        service.getBookmarks(AppPrefs.getToken(), null, null, null, null, "All").enqueue(object : Callback<BookmarkResponse> {
            override fun onResponse(call: Call<BookmarkResponse>, response: Response<BookmarkResponse>) {

                // A non-successful response or a transport failure leaves the table as it was.
                if (response.isSuccessful) {
                    val notesFromResponse = response.body()?.data?.notes
                    saveNotes(notesFromResponse)
                }
            }

            override fun onFailure(call: Call<BookmarkResponse>, t: Throwable) {

            }
        })
    }

    fun bookmark(id: String, bookmarked: Boolean): Single<SimpleResponse> {
        return bookmarkRemotely(id, bookmarked)
    }

}
