package com.dornerio.tbapp.repo.repositories

import app.network.api.OfflineVideoLicenseApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.models.misc.DrmSessionManagerResponse
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.google.gson.Gson
import com.dornerio.tbapp.network.BaseRepository
import com.google.android.exoplayer2.drm.DrmSessionManager
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Offline videos of a course: their licences from the server, and their download state and
 * progress as the device keeps them (videoDownloadTable). Opening a DRM session for a download
 * needs the DRM download service, which this build does not have: such requests fail.
 */
class SelvoLiaRepo2 : BaseRepository() {

    private val licenseApi by lazy { retrofit.create(OfflineVideoLicenseApi::class.java) }
    private val videoDownloadDao by lazy { AppDatabase.getInstance().videoDownloadDao() }

    fun getVideoLicense(
        moduleId: String,
        courseId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ): Single<VideoLicenseResponse> =
        licenseApi.getOfflineVideoLicense(moduleId, courseId, parentId, parentType, lessonId)

    /** The DRM session for downloading the licensed video; fails: no DRM download service here. */
    fun getDrmSessionManager(license: VideoLicenseResponse, moduleItem: Any): Observable<DrmSessionManagerResponse>? =
        Observable.error(UnsupportedOperationException("Downloads are not available on this device"))

    /** The DRM session for playing a downloaded video; none: no DRM download service here. */
    suspend fun getDrmSession(config: VideoDownloadConfig): DrmSessionManager? = null

    /** The stored download state of a video (0 when the device holds none). */
    fun getDownloadStatus(moduleId: String): Int = videoDownloadDao.getDownloadStatus(moduleId)

    /** How far (%) the video has downloaded (0 when the device holds none). */
    fun getDownloadProgress(moduleId: String): Int = videoDownloadDao.getProgress(moduleId)

    /** The video's download as the device keeps it; fails when the device holds none. */
    fun getDownloadConfig(moduleId: String): Single<VideoDownloadConfig> = Single.fromCallable {
        videoDownloadDao.getConfig(moduleId) ?: throw NoSuchElementException("No download of $moduleId")
    }

    /** Stores the module's download state, adding the video's row on its first download. */
    fun upsertModule(moduleItem: ModuleItemViewType, state: Int): Single<Any> = Single.fromCallable {
        moduleItem.downloadState = state
        if (videoDownloadDao.getConfig(moduleItem.id) == null) {
            val bundle = moduleItem.selvoLiaModuleBundle
            videoDownloadDao.insertConfig(
                VideoDownloadConfig(
                    moduleItem.id, null, null, null, state, moduleItem, 0,
                    bundle?.courseId, moduleItem.sectionId, moduleItem.courseName,
                    moduleItem.updatedTs, null, 0L
                )
            )
        } else {
            videoDownloadDao.setDownloadStatus(moduleItem.id, state)
            videoDownloadDao.updateModuleViewType(moduleItem.id, moduleItem)
        }
        moduleItem
    }

    /** Stores a download's state and progress; answers the progress stored. */
    fun saveVideoProgress(moduleId: String, state: Int, progress: Int): Single<Int> = Single.fromCallable {
        videoDownloadDao.updateVideoDownloadFlag(moduleId, state, progress)
        progress
    }

    /** Keeps the card as last played, so the downloads list shows it first. */
    fun markModulePlayed(moduleItem: ModuleItemViewType) {
        moduleItem.updatedTs = System.currentTimeMillis()
    }

    /** The course's videos that the device keeps (downloads not removed), newest first, as one list. */
    fun getCourseModules(courseId: String): Single<ModuleListViewType> = Single.fromCallable {
        ModuleListViewType().apply {
            // The table keeps each card as a plain module; the list shows them as the video cards they are.
            moduleList = ArrayList(videoDownloadDao.getConfigsByCourse(courseId).mapNotNull { config ->
                config.moduleItemViewType?.let { Gson().fromJson(Gson().toJson(it), VideoLessonItemViewType::class.java) }
            })
        }
    }

    /** Whether downloads were left running (state 3) and the download service must start again. */
    fun getDownloadsToRestart(): Single<Boolean> = Single.fromCallable {
        videoDownloadDao.getActiveDownloadCount() > 0
    }

    /** The courses whose videos are downloaded, each with its number of videos, last played first. */
    fun getVideos(): Observable<List<Any>> = Observable.fromCallable {
        videoDownloadDao.getAllConfigs().filter { it.courseId != null }.groupBy { it.courseId!! }
            .map { (courseId, videos) -> DownloadedCourses(courseId, videos.first().courseName, videos.size) }
            .toCollection(ArrayList<Any>())
    }
}
