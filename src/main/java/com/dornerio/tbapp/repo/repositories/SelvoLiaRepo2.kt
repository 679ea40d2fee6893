package com.dornerio.tbapp.repo.repositories

import android.net.Uri
import android.util.Base64
import app.downloads.AppComponent
import app.network.api.OfflineVideoLicenseApi
import appcontext.AppContextHolder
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
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Offline videos of a course: their licences from the server, the DRM sessions built from them, and
 * their download state and progress as the device keeps them (videoDownloadTable).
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

    /**
     * The DRM session for downloading the licensed video. A licence with a licence server (a DASH
     * video under Widevine) first fetches the offline licence for the video's keys; that licence,
     * with the manifest and the licence server, is kept in the video's row for the download and for
     * playing it offline. The response's bitRate is the video's length in seconds where its manifest
     * was read (the download dialog sizes the qualities by it), else 0.
     */
    fun getDrmSessionManager(license: VideoLicenseResponse, moduleItem: Any): Observable<DrmSessionManagerResponse>? =
        Observable.fromCallable {
            val data = license.data
            val licenseUrl = data.licenseUrl
            if (licenseUrl.isNullOrEmpty()) {
                return@fromCallable DrmSessionManagerResponse(data.id, 0, null)
            }
            val manifestUrl = data.manifestUrl ?: throw IllegalStateException(NOT_DOWNLOADABLE)
            val dataSource = AppComponent[AppContextHolder.getContext()].httpDataSourceFactory().createDataSource()
            val uri = Uri.parse(manifestUrl)
            // The keys' init data is read from a DASH manifest; no other protected form is offered.
            if (Util.inferContentType(uri) != C.CONTENT_TYPE_DASH) throw IllegalStateException(NOT_DOWNLOADABLE)
            val manifest = DashUtil.loadManifest(dataSource, uri)
            val drmFormat = DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0))
                ?: throw IllegalStateException(NOT_DOWNLOADABLE)
            val licenseHelper = OfflineLicenseHelper.newWidevineInstance(
                licenseUrl, AppComponent[AppContextHolder.getContext()].httpDataSourceFactory(),
                DrmSessionEventListener.EventDispatcher()
            )
            val keySetId = try {
                licenseHelper.downloadLicense(drmFormat)
            } finally {
                licenseHelper.release()
            }
            videoDownloadDao.getConfig(data.id)?.let {
                videoDownloadDao.insertConfig(
                    it.copy(
                        manifestUrl = manifestUrl, licenseUrl = licenseUrl,
                        assetKeyId = Base64.encodeToString(keySetId, Base64.NO_WRAP), videoLicenseResponse = license
                    )
                )
            }
            DrmSessionManagerResponse(
                data.id, (manifest.durationMs / 1000).toInt().coerceAtLeast(0),
                drmSessionManager(licenseUrl, DefaultDrmSessionManager.MODE_DOWNLOAD, keySetId)
            )
        }

    /** The DRM session for playing a downloaded video with its kept offline licence; none for a video without DRM. */
    suspend fun getDrmSession(config: VideoDownloadConfig): DrmSessionManager? {
        val licenseUrl = config.licenseUrl ?: return null
        return drmSessionManager(
            licenseUrl, DefaultDrmSessionManager.MODE_PLAYBACK,
            config.assetKeyId?.let { Base64.decode(it, Base64.NO_WRAP) }
        )
    }

    private fun drmSessionManager(licenseUrl: String, mode: Int, keySetId: ByteArray?): DefaultDrmSessionManager =
        DefaultDrmSessionManager.Builder()
            .build(HttpMediaDrmCallback(licenseUrl, AppComponent[AppContextHolder.getContext()].httpDataSourceFactory()))
            .apply { setMode(mode, keySetId) }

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
        // The lists sort by the row's updatedTs, so the time goes there; status and progress stay.
        videoDownloadDao.getConfig(moduleItem.id)?.let {
            videoDownloadDao.updateVideoDownloadFlag(it.videoId, it.isDownloaded, it.downloadProgress, moduleItem.updatedTs)
        }
    }

    /** The course's videos that the device keeps (downloads not removed), newest first, as one list. */
    fun getCourseModules(courseId: String): Single<ModuleListViewType> = Single.fromCallable {
        ModuleListViewType().apply {
            // The table keeps each card as the video card it was stored as; a card kept as a plain
            // module shows as a video card, the module's name (titles) as its title. The card's
            // download state is the row's (the card keeps the state it was first stored with).
            moduleList = ArrayList(videoDownloadDao.getConfigsByCourse(courseId).mapNotNull { config ->
                config.moduleItemViewType?.let { module ->
                    (module as? VideoLessonItemViewType
                        ?: Gson().fromJson(Gson().toJson(module), VideoLessonItemViewType::class.java).apply { title = module.titles })
                        .apply { downloadState = config.isDownloaded }
                }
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

    private companion object {
        const val NOT_DOWNLOADABLE = "This video can't be downloaded"
    }
}
