package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProductApi
import app.network.api.VideoSyncApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.misc.GalbeLixResponse
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.VideoProgress
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/**
 * The student's watch progress of a video (galbeLix): the spans played between saveStartTime and
 * saveEndTime are posted when the player closes. A module whose post fails is kept in the
 * videoModules table, and NetworkChangeWorker posts the kept modules once the network is back.
 */
class ModuleRepository : BaseRepository() {

    private val api = retrofit.create(VideoSyncApi::class.java)
    private val videoModuleDao = AppDatabase.getInstance().videoModuleDao()
    private val progressList = ArrayList<VideoProgress>()
    private var startTime: Long? = null

    /** The kept modules that still wait to be posted. */
    val galbeLix: List<VideoModule>
        get() = videoModuleDao.getAllVideoModules()

    fun saveStartTime(startTime: Long?) {
        this.startTime = startTime
    }

    /** Closes the span opened by saveStartTime; a span without a start or of no length is dropped. */
    fun saveEndTime(endTime: Long?) {
        val start = startTime ?: return
        if (endTime != null && endTime > start) {
            progressList.add(VideoProgress(start, endTime))
        }
        startTime = null
    }

    fun clearProgress() {
        progressList.clear()
    }

    /** Null when there is nothing to post or the server does not take it. */
    suspend fun postProgress(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): GalbeLixResponse? {
        val module = buildModule(classId, moduleId, lessonId, parentId, parentType) ?: return null
        return api.syncVideoProgress(module.videoProgressList).takeIf { it.success }
    }

    /**
     * The same post as an Rx call; when it fails the module is kept for NetworkChangeWorker. Null
     * when there is nothing to post.
     */
    fun postProgressRx(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): Single<Boolean>? {
        val module = buildModule(classId, moduleId, lessonId, parentId, parentType) ?: return null
        return api.observeVideoProgressSync(module.videoProgressList)
            .map { it.success }
            .doOnError { videoModuleDao.insertVideoModule(module) }
    }

    fun postGalbeLix(videoModule: VideoModule): Single<GalbeLixResponse> =
        api.observeVideoProgressSync(videoModule.videoProgressList)

    /** A kept module whose progress is posted: its row goes. */
    fun updateVideoModule(videoModule: VideoModule?) {
        if (videoModule != null) {
            videoModuleDao.getModuleCount(videoModule.updatedTs, videoModule.moduleId ?: return)
        }
    }

    private fun buildModule(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): VideoModule? {
        if (progressList.isEmpty()) return null
        val spans = ArrayList(progressList.map {
            it.copy(classId = classId, moduleId = moduleId, lessonId = lessonId, parentId = parentId, parentType = parentType)
        })
        return VideoModule(
            System.currentTimeMillis(), spans, classId, AppPrefs.getUserId(), moduleId, lessonId, parentId, parentType
        )
    }

    /** A video with its lesson and parent, as the player plays it. */
    suspend fun getCourseModule(videoId: String, parentId: String, parentType: String, lessonId: String): CourseModuleResponse? =
        retrofit.create(CourseProductApi::class.java).getVideo(videoId, lessonId.ifEmpty { null }, parentId, parentType, VIDEO_PROJECTION)

    private companion object {
        const val VIDEO_PROJECTION =
            "{\"entity\":{\"_id\":1,\"name\":1,\"m3u8\":1,\"aspectRatio\":1,\"watchProgress\":1,\"isLiveNow\":1,\"duration\":1,\"courses\":1,\"target\":1}}"
    }
}
