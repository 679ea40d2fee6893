package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import app.network.api.VideoApi

class VideoRepository : BaseRepository() {

    private var videosService: VideoApi = retrofit.create(VideoApi::class.java)

    // The name and first target of the video fetchVideoInfo fetched last, for the watched event.
    private var entityName: String? = null
    private var target: String? = null

    fun getTarget(): String? = target

    fun getEntityName(): String? = entityName

    /**
     * The rows of one video's page: its player row (id, YouTube link and category: the name of its
     * tag of type "category"), then its instructors.
     */
    fun fetchVideoInfo(videoId: String): Single<ArrayList<Any>> =
        videosService.getVideoById(videoId).map { response ->
            val rows = ArrayList<Any>()
            response.data?.let { entity ->
                entity.setYoutubeUrl()
                entityName = entity.name
                target = entity.targets?.firstOrNull()?.title
                val categoryId = entity.tags?.firstOrNull { it.type == "category" }?.name ?: ""
                rows.add(VideoInfo(entity.id, entity.youtubeUrl, categoryId, entity.name))
                entity.instructors?.let { rows.addAll(it) }
            }
            rows
        }

    /** The other videos of a category for one exam (the target), without the one playing. */
    fun fetchElraTra(categoryId: String, videoId: String, examId: String?): Single<ArrayList<Any>> =
        videosService.getVideosFromCategory(categoryId, examId).map { otherVideos(it, categoryId, videoId) }

    /** The other videos of a category, without the one playing. */
    fun fetchCategoryVideos(categoryId: String, videoId: String): Single<ArrayList<Any>> =
        videosService.getVideosFromCategory(categoryId).map { otherVideos(it, categoryId, videoId) }

    private fun otherVideos(videos: Videos, categoryId: String, videoId: String): ArrayList<Any> =
        ArrayList(videos.data.videos[categoryId].orEmpty().filter { it.id != videoId })

    fun getAllVideos() : Single<Videos>{
        return videosService.getVideosFromCategory();

    }

    fun getVideosByCategory(categoryId: String) : Single<Videos>{
        return videosService.getVideosFromCategory(categoryId);

    }

    fun getVideosByCategoryAndExam(categoryId: String, examId: String) : Single<Videos>{
        // The exam ID is passed as the service's target argument.
        return videosService.getVideosFromCategory(categoryId,examId);
    }

    /**
     * @param categoryId category of the videos.
     * @param offset number of element to skip.
     * @param limit number of element to fetch.
     * @param searchTerm search term.
     * @return List of Videos.
     */
    fun searchVideosInCategory(searchTerm : String, offset: Int, limit: Int, categoryId: String) : Single<SearchVideos> {
        // The service takes offset, limit, searchTerm, categoryId, not this method's parameter
        // order. Keep the arguments mapped by name.
        return videosService.searchVideos( offset, limit,searchTerm, categoryId )
    }

    /**
     * Search Videos irrespective of Category
     * @param offset number of element to skip.
     * @param limit number of element to fetch.
     * @param searchTerm search term.
     * @return  List of Videos.
     */
    fun searchVideos(searchTerm: String, offset: Int, limit: Int): Single<SearchVideos> {
        // The service wants the offset and limit first and the search term last.
        return videosService.searchVideosByName( offset, limit, searchTerm)
    }
}
