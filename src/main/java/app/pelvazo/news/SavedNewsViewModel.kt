/*
 * Gives the saved-news screen the repository's bookmarked cards as LiveData and sends bookmark
 * toggles. Toggles are subscribed on an IO thread and observed on the main thread, where they are
 * only logged. Subscriptions are gathered in disposables and cleared in onCleared.
 */
package app.pelvazo.news

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.models.pelvaZo.SimpleResponse
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SavedNewsViewModel(private val bookmarksRepository: BookmarksRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Turns an already-loaded list into LiveData whose value is set right away, as switchMap
     * requires.
     */
    private fun List<NewsCard>.toLiveData(): LiveData<List<NewsCard>> = MutableLiveData<List<NewsCard>>().also {
        it.value = this
    }

    /**
     * Each call returns a new switchMap chain over the repository bookmarks, so call it once per
     * observer.
     */
    fun getBookmarks(): LiveData<List<NewsCard>> = bookmarksRepository.bookmarks.switchMap { it.toLiveData() }

    fun saveNote(noteId: String, bookmark: Boolean) {
        disposables.add(
            bookmarksRepository.bookmark(noteId, bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SavedNewsObserver())
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Logs success with the response message; failures are logged only if the throwable carries a
     * message.
     */
    class SavedNewsObserver : DisposableSingleObserver<SimpleResponse>() {
        override fun onSuccess(response: SimpleResponse) {
            Log.i("SAVED", response.message)
        }

        override fun onError(e: Throwable) {
            e.message?.let { Log.i("NOT_SAVED", it) }
        }
    }
}
