/*
 * Loads news cards and questions keyed on a date, a language and a latest flag. It also fetches
 * the list of available languages and sends bookmark toggles. setDateLang pushes a DateLang into
 * dateLang, and both switchMapped LiveData then run their repository fetch again for the new key.
 * Language results come from a coroutine in viewModelScope and arrive in languagesResult as
 * Success or Error. Bookmark requests are RxJava Singles kept in disposables until onCleared
 * clears them.
 */
package app.pelvazo.news

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.pelvaZo.AbsentLiveData
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.models.pelvaZo.SimpleResponse
import com.dornerio.tbapp.models.pelvaZo.languages.CANotesLanguages
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.QuestionsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class NewsCardsViewModel(
    private val newsCardsRepository: NewsCardsRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val questionsRepository: QuestionsRepository,
) : ViewModel() {

    private val dateLang: MutableLiveData<DateLang> = MutableLiveData()
    private val language = MutableLiveData<String>()
    /**
     * Written from the viewModelScope coroutine, which runs on the main thread, so a plain value
     * assignment is allowed there.
     */
    val languagesResult = MutableLiveData<RequestResult<Any>>()
    private var currentLanguage: String = ""
    val trigger = SingleLiveEvent<Boolean>()

    /**
     * switchMap drops the previous repository LiveData when a new DateLang arrives, so only the
     * newest key's result reaches newsCards. The fetch runs only while newsCards has an active
     * observer.
     */
    private val newsCardsLiveData: LiveData<Resource<List<NewsCard>>> = dateLang.switchMap {
        it.fetchWith(::newsCardsFor)
    }

    val newsCards: LiveData<Resource<List<NewsCard>>>
        get() = newsCardsLiveData

    private val questionsLiveData: LiveData<Resource<List<QuestionData>>> = dateLang.switchMap {
        it.fetchWith(::questionsFor)
    }

    private fun questionsFor(date: String, lang: String, isLatest: Boolean): LiveData<Resource<List<QuestionData>>> {
        return questionsRepository.getQuestions(date, lang)
    }

    private fun newsCardsFor(date: String, lang: String, latestNews: Boolean): LiveData<Resource<List<NewsCard>>> {
        return newsCardsRepository.getNewsCards(date, lang, latestNews)
    }

    private val disposables = CompositeDisposable()

    fun setLanguage(lang: String) {
        language.value = lang
    }

    /**
     * DateLang is a data class, so this compares date, lang and latest together. For example,
     * calling setDateLang("d1", "en", false) twice returns early on the second call, and no second
     * fetch happens. Changing only latest to true does count as a new key and triggers a new
     * fetch.
     */
    fun setDateLang(date: String, lang: String, latest: Boolean) {
        val dl = DateLang(date, lang, latest)
        if (dateLang.value == dl)
            return
        dateLang.value = dl
    }

    fun setSelectedLanguage(selectedLanguage: String) {
        currentLanguage = selectedLanguage
    }

    fun triggerRefresh() {
        trigger.value = true
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun saveNote(noteId: String, bookmark: Boolean) {
        disposables.add(
            bookmarksRepository.bookmark(noteId, bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ToggleNoteObserver())
        )
    }

    /**
     * Any Exception thrown by getLanguages is caught and published as RequestResult.Error instead
     * of crashing the coroutine.
     */
    fun fetchLanguages() {
        viewModelScope.launch {
            try {
                val languagesResponse: CANotesLanguages = newsCardsRepository.getLanguages()
                languagesResult.value = RequestResult.Success(languagesResponse)
            } catch (e: Exception) {
                languagesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * fetchWith is the gate for both fetches. If date or lang is blank, including whitespace only
     * such as " ", it returns AbsentLiveData.create() without calling f. Otherwise it passes all
     * three fields to f.
     */
    data class DateLang(val date: String, val lang: String, val latest: Boolean) {
        fun <T> fetchWith(f: (date: String, lang: String, latest: Boolean) -> LiveData<T>): LiveData<T> {
            return if (date.isBlank() || lang.isBlank())
                AbsentLiveData.create()
            else
                f(date, lang, latest)
        }
    }

    /**
     * Logs the response message on success, and the error message only when there is one.
     */
    class ToggleNoteObserver : DisposableSingleObserver<SimpleResponse>() {
        override fun onSuccess(response: SimpleResponse) {
            Log.i("SAVED", response.message)
        }

        override fun onError(e: Throwable) {
            e.message?.let { Log.i("NOT_SAVED", it) }
        }
    }
}
