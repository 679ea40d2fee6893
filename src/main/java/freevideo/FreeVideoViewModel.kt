/*
 * Loads a video's details and then its related videos off the main thread, and exposes the results
 * as LiveData. loadVideos fetches the chosen video. handleVideos copies the result into items and
 * posts it to videoList. For each VideoInfo it posts the youtubeUrl and requests related videos.
 * Each related batch is appended to items after a next_videos string, and the list is then posted
 * to itemsLiveData. Failures from either request go to error.
 */
package freevideo

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.FreeVideoWatchedEventAttributes
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.repo.repositories.VideoRepository
import com.dornerio.tbapp.resource_module.R
import events.AnalyticsEvent
import youtube.YoutubeHelper

@SuppressLint("CheckResult")
class FreeVideoViewModel(
    private val context: Context
) : ViewModel() {

    /**
     * Set by loadVideos and reused by the related-video requests.
     */
    private var videoId = ""

    private val repository = VideoRepository()
    private val disposable = YoutubeHelper()

    val youtubeUrl = MutableLiveData<String>()
    /**
     * Created in handleVideos before any append can run, because appends are only triggered from
     * there.
     */
    private lateinit var items: ArrayList<Any>
    val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val videoList = MutableLiveData<ArrayList<Any>>()

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun loadVideos(videoId: String, examId: String) {
        this.videoId = videoId
        repository.fetchVideoInfo(videoId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe(
                {
                    handleVideos(it, examId)
                },
                {
                    error.postValue(it)
                })
    }

    private fun fetchVideos(categoryId: String, entityId: String?) {
        // Compares against the literal text "null". That string selects the category request; any
        // other value, including a Kotlin null, goes to fetchElraTra.
        if (entityId != "null") {
            repository.fetchElraTra(categoryId, videoId, entityId)
                .subscribe(
                    { appendVideos(it) },
                    { error.postValue(it) }
                )

        } else {
            repository.fetchCategoryVideos(categoryId, videoId)
                .subscribe(
                    { appendVideos(it) },
                    { error.postValue(it) }
                )

        }

    }

    private fun handleVideos(
        items: ArrayList<Any>?,
        entityId: String
    ) {
        this.items = arrayListOf()
        this.items.addAll(items ?: arrayListOf())
        // Posts the incoming list, which may be null, rather than the copy held in items.
        videoList.postValue(items)
        items?.forEach { item ->
            if (item is VideoInfo) {
                youtubeUrl.postValue(item.youtubeUrl)
                fetchVideos(item.categoryId, entityId)
            }
        }
    }

    /**
     * Example: items [v, x] and a batch [a, b] become [v, x, next_videos string, a, b]. An empty
     * batch adds nothing but still reposts items.
     */
    private fun appendVideos(items: ArrayList<Any>) {
        if (items.isNotEmpty()) {
            this.items.add(context.getString(R.string.next_videos))
            this.items.addAll(items)
        }
        itemsLiveData.postValue(this.items)
    }

    fun trackVideoWatched(videoId: String) {
        val freeVideoWatchedEventAttributes = FreeVideoWatchedEventAttributes()
        freeVideoWatchedEventAttributes.entityID = videoId
        freeVideoWatchedEventAttributes.screen = "Videos Module - Videos"
        val target = repository.getTarget()
        val entityName = repository.getEntityName()
        // A null target or entity name leaves that attribute unset; a non-null entity name fills
        // both entityName and clickText.
        if (target != null) {
            freeVideoWatchedEventAttributes.target = target
        }
        if (entityName != null) {
            freeVideoWatchedEventAttributes.entityName = entityName
            freeVideoWatchedEventAttributes.clickText = entityName
        }
        Analytics.sendEvent(AnalyticsEvent(freeVideoWatchedEventAttributes), context)
    }
}
