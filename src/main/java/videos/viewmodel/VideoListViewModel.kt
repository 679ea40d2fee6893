/*
 * Loads the full video list, or paged search results, from VideoRepository. Each call subscribes
 * on the IO scheduler and sets the result on the main thread. Each outcome, the model or the
 * Throwable, goes into LiveData typed Any, so observers must check which one they received.
 */
package videos.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.repo.repositories.VideoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is not kept.
 */
@SuppressLint("CheckResult")
class VideoListViewModel(private val videosRepo: VideoRepository) : ViewModel() {

    private val tag: String = "VideoListViewModel"

    val videosLiveData = MutableLiveData<Any>()
    val searchLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    var entities = ArrayList<Entity>()


    private fun onSearchLoaded(videos: SearchVideos){
        searchLiveData.value=videos
    }
    private fun onSearchError(e: Throwable){
        searchLiveData.value = e
    }

    private fun onVideosLoaded(videos: Videos) {
        videosLiveData.value = videos
    }

    private fun onVideosError(e: Throwable) {
        videosLiveData.value = e
    }

    /**
     * page is passed to the repository unchanged. Results and errors go only to searchLiveData,
     * never to videosLiveData.
     */
    fun searchVideos(searchTerm: String, page: Int) {
        // 20 results per page
        videosRepo.searchVideos(searchTerm, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onSearchLoaded,
                this::onSearchError
            )
    }

    /**
     * Observers of searchLiveData receive a null here, which is neither a result nor a Throwable.
     */
    fun fetchVideos() {
        // Clears any previous search result before loading all videos
        searchLiveData.postValue(null)
        videosRepo.getAllVideos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onVideosLoaded,
                this::onVideosError
            )
    }

}
