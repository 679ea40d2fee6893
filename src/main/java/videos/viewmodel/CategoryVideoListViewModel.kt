/*
 * Loads category videos and category search results through VideoRepository. Each call subscribes
 * on the IO scheduler and delivers on the main thread into LiveData. Each LiveData is typed Any
 * because it holds either the loaded model or the Throwable from a failed call, so observers must
 * check the type. All subscriptions go into one CompositeDisposable. onCleared disposes it, so
 * responses that arrive after the view model is cleared are dropped.
 */
package videos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.repo.repositories.VideoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CategoryVideoListViewModel(private val videosRepo: VideoRepository) : ViewModel() {

    private val tag: String = "CategoryVideoListViewModel"

    private val disposables = CompositeDisposable()

    /**
     * fetchCategoryVideos and fetchVideosByExam both write here, so whichever response arrives
     * last is what observers see.
     */
    val videosLiveData = MutableLiveData<Any>()
    /**
     * Only searchCategoryVideos writes here, so search results never mix with category listings.
     */
    val searchLiveData = MutableLiveData<Any>()

    private fun onVideosLoaded(videos: Videos) {
        videosLiveData.value = videos
    }

    private fun onVideosError(e: Throwable) {
        videosLiveData.value = e
    }
    private fun onSearchLoaded(videos: SearchVideos){
        searchLiveData.value=videos
    }
    private fun onSearchError(e: Throwable){
        searchLiveData.value = e
    }
    private fun onCategoryVideosLoaded(videos: Videos) {
        videosLiveData.value = videos
    }

    private fun onCategoryVideosError(e: Throwable) {
        videosLiveData.value = e
    }


    fun searchCategoryVideos(
        searchTerm: String, page: Int, categoryId: String
    ) {
        // 20 results per page
        disposables.add(videosRepo.searchVideosInCategory(searchTerm, page, 20, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onSearchLoaded,
                this::onSearchError
            ))
    }

    /**
     * Success and failure both reach the same videosLiveData used by fetchVideosByExam.
     */
    fun fetchCategoryVideos(categoryId: String) {
        disposables.add(videosRepo.getVideosByCategory(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onCategoryVideosLoaded,
                this::onCategoryVideosError
            ))
    }

    fun fetchVideosByExam(categoryId: String, examId: String) {
        disposables.add(videosRepo.getVideosByCategoryAndExam(categoryId, examId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onVideosLoaded, ::onVideosError))
    }

    override fun onCleared() {
        // Disposing first stops pending callbacks before the ViewModel is torn down.
        disposables.dispose()
        super.onCleared()
    }

}
