/*
 * Loads a video list from the repository and publishes its progress as Loading, Success or Error
 * results, and also relays clicked course ids; both outputs are single-event LiveData. fetchVideos
 * sets Loading first, and the subscription's success or error callback then replaces it. Each
 * subscription is kept in a CompositeDisposable that onCleared clears.
 */
package app.download.courses

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.ext.SingleLiveEvent

class DownloadViewModel(application: Application, private val videoDownloadRepo: SelvoLiaRepo2) :
    ViewModel(), CourseClickListener {
    override fun onCourseClicked(courseId: String) {
        selectedCourseId.value = courseId
    }

    val selectedCourseId: MutableLiveData<String> = SingleLiveEvent<String>()

    private val disposables = CompositeDisposable()

    fun fetchVideos() {
        result.value = RequestResult.Loading("")
        disposables.add(videoDownloadRepo.getVideos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onVideosLoaded(it) }, { onVideosFailed(it) }))
    }

    val result = SingleLiveEvent<RequestResult<Any>>()

    private fun onVideosLoaded(videos: List<Any>) {
        postSuccess(videos)
    }


    private fun onVideosFailed(e: Throwable) {
        postError(e)
    }


    private fun postError(e: Throwable) {
        result.value = RequestResult.Error(e)


    }

    private fun postSuccess(videos: Any) {
        result.value = RequestResult.Success(videos)
    }

    override fun onCleared() {
        // Disposes any pending getVideos subscription, so no result is posted after the ViewModel
        // is discarded.
        disposables.clear()
        super.onCleared()
    }
}
