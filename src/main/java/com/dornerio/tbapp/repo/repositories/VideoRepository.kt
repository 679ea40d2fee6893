package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single as q
import app.network.api.VideoApi

class VideoRepository : BaseRepository() {

    private var videosService: VideoApi = retrofit.create(VideoApi::class.java)

    fun getAllVideos() : q<Videos>{
        return videosService.getVideosFromCategory();

    }

    fun getVideosByCategory(categoryId: String) : q<Videos>{
        return videosService.getVideosFromCategory(categoryId);

    }

    fun getVideosByCategoryAndExam(categoryId: String, examId: String) : q<Videos>{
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
    fun searchVideosInCategory(searchTerm : String, offset: Int, limit: Int, categoryId: String) : q<SearchVideos> {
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
    fun searchVideos(searchTerm: String, offset: Int, limit: Int): q<SearchVideos> {
        // The service wants the offset and limit first and the search term last.
        return videosService.searchVideosByName( offset, limit, searchTerm)
    }
}
