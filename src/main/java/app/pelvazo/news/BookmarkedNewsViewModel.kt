/*
 * Shows the repository's bookmarked news cards as LiveData and sends bookmark toggles to the
 * repository. Each toggle runs on an IO thread and reports back on the main thread, where the
 * outcome is only logged. Each subscription is held in one CompositeDisposable that is cleared in
 * onCleared, so requests still pending when the ViewModel is cleared are disposed and their
 * results are dropped.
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

class BookmarkedNewsViewModel(private val bookmarksRepository: BookmarksRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Wraps a list that is already loaded in a new MutableLiveData with its value set at once, so
     * switchMap has a LiveData to return.
     */
    private fun List<NewsCard>.toLiveData(): LiveData<List<NewsCard>> = MutableLiveData<List<NewsCard>>().also {
        it.value = this
    }

    /**
     * The getter builds a new switchMap chain on each read, so callers should keep the instance
     * they observe.
     */
    val bookmarks: LiveData<List<NewsCard>>
        get() = bookmarksRepository.bookmarks.switchMap { it.toLiveData() }

    fun saveNote(noteId: String, bookmark: Boolean) {
        disposables.add(
            bookmarksRepository.bookmark(noteId, bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SaveNoteObserver())
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * On success it logs the response message; on error it logs only when the throwable has a
     * message.
     */
    class SaveNoteObserver : DisposableSingleObserver<SimpleResponse>() {
        override fun onSuccess(response: SimpleResponse) {
            Log.i("SAVED", response.message)
        }

        override fun onError(e: Throwable) {
            e.message?.let { Log.i("NOT_SAVED", it) }
        }
    }
}
