/*
 * Runs a one-at-a-time queue of video downloads for a list of course modules and reports each
 * change to the screen through LiveData. A request passes the pass-expiry and demo-class checks in
 * onDownloadRequested, is saved with state 6 and joins priorityQueue; the head's license is
 * fetched, stored in videoLicense, and used to build a DRM session whose bit rate and the
 * license's sizes form the download dialog's parameters. Any failure finishes the head (state -1)
 * and starts the next one. Progress from the download tracker is saved on one thread and triggers
 * a row refresh. The tracker listener added in init and the Rx subscriptions are released in
 * onCleared.
 */
package app.basecourse.ui

import android.app.Application
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.models.viewType.ModuleListDownloadParams
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.DrmErrorEvent
import events.AnalyticsEvent
import app.downloads.AppComponent
import app.downloads.DownloadTracker
import app.ui.util.ToastUtils
import app.events.Event
import app.events.Event2
import app.prefs.AppPrefs
import app.services.ServiceHelper
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.misc.DrmSessionManagerResponse
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import com.dornerio.tbapp.service.VideoDownloadService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue

/**
 * Serves both the rows' action callbacks and the tracker's progress callbacks; at most the queue's
 * head has a license or DRM request started by the queue, and every finish, skip or cancel starts
 * the new head.
 */
class VideoDownloadViewModel(
    application: Application,
    private val videoDownloadRepo: SelvoLiaRepo2
) : AndroidViewModel(application), ModuleActionListener, DownloadTracker.Listener {

    /**
     * Holds every Rx subscription made here; onCleared clears it so pending repository calls no
     * longer reach this object.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Starts as a plain Any, so the is ModuleItemViewType checks in onDownloadProgress fail until
     * a row action or startDownload sets it; requestDrmSession sends whatever it holds when the
     * license arrives.
     */
    private var pendingModule: Any = Any()
    /**
     * Plain first-in-first-out queue; the head is the module being prepared and stays in the queue
     * (peek, not poll) until it is finished, skipped or cancelled.
     */
    private val priorityQueue = LinkedBlockingQueue<ModuleItemViewType>()

    /**
     * Gets Event(false) when the validity check is on and the pass expiry date does not count as
     * future; nothing is queued then.
     */
    val downloadLimitEvent = MutableLiveData<Event<Boolean>>()
    /** Whether the student's pass allows the series' downloads (false: the pass sheet is offered). */
    val seriesStatusLive = MutableLiveData<Event2<Boolean>>()
    /** The downloads are of a study-tab lesson (galveVan). */
    var fromGalveVan = false
        /**
         * Only setFromGalveVan changes it from outside.
         */
        private set

    fun setFromGalveVan(fromGalveVan: Boolean) {
        this.fromGalveVan = fromGalveVan
    }
    /**
     * Receives a demo-class module when the mobile number is not verified; that module is not
     * queued.
     */
    val demoClassPrompt = MutableLiveData<ModuleItemViewType>()
    /**
     * Set for each module passed to enqueueDownload, before its state is saved; screens read it
     * through getDownloadPaused.
     */
    val queuedModule = MutableLiveData<ModuleItemViewType>()
    /** One video's download choices (qualities and sizes), for the download dialog. */
    private val videoDownloadDialogParams = MutableLiveData<Event<VideoDownloadDialogParams>>()

    /** A list of a course's modules to download together; the dashboard queues them on its change. */
    val downloadDialogParams = MutableLiveData<ModuleListDownloadParams>()
    /**
     * Set by onCtaClicked and read through getDownloadInitiated.
     */
    val selectedModule = MutableLiveData<ModuleItemViewType>()
    val deletedModule = MutableLiveData<ModuleItemViewType>()
    /**
     * Its value is set to the LiveData itself; only the notification matters, since setting a
     * value always dispatches to observers even when it is the same object.
     */
    val refreshTrigger = MutableLiveData<Any>()
    /**
     * Set right after refreshTrigger to name the module whose row changed.
     */
    val moduleIdEvent = MutableLiveData<String>()
    /**
     * Gets pendingModule on a state 3 progress report; read through getDownloadCompleted.
     */
    val startDownloadEvent = MutableLiveData<ModuleItemViewType>()
    /**
     * Gets pendingModule on a state 4 progress report; read through getDownloadStopped.
     */
    val pauseEvent = MutableLiveData<ModuleItemViewType>()
    /**
     * Written only by loadDrmSessionForVideo; drmConfigEvent exposes it read-only.
     */
    private val drmConfigEventData = MutableLiveData<Event<Pair<VideoDownloadConfig, DrmSessionManager>>>()
    val drmConfigEvent: LiveData<Event<Pair<VideoDownloadConfig, DrmSessionManager>>>
        get() = drmConfigEventData

    /**
     * Off by default, so onDownloadRequested skips the pass expiry check until
     * setValidityCheckEnabled(true).
     */
    private var validityCheckEnabled = false
    /**
     * Latest license from storeLicenseAndRequestDrm; while null, emitDownloadDialog posts no
     * dialog.
     */
    private var videoLicense: VideoLicenseResponse? = null

    init {
        // Paired with removeListener in onCleared; without it the tracker's progress and queue
        // callbacks never reach this view model.
        AppComponent[getApplication<Application>()].downloadTracker()?.addListener(this)
    }

    // What a list's screen tracks of its downloads, in the order DailyPlanFragment reads the same
    // events: any state change, then initiated, paused, stopped, completed and failed.
    fun getVideoDownloadDialogParams(): LiveData<Event<VideoDownloadDialogParams>> = videoDownloadDialogParams
    fun getDownloadStateChanged(): LiveData<Any> = refreshTrigger
    fun getDownloadInitiated(): LiveData<ModuleItemViewType> = selectedModule
    fun getDownloadPaused(): LiveData<ModuleItemViewType> = queuedModule
    fun getDownloadStopped(): LiveData<ModuleItemViewType> = pauseEvent
    fun getDownloadCompleted(): LiveData<ModuleItemViewType> = startDownloadEvent
    fun getDownloadFailed(): LiveData<ModuleItemViewType> = deletedModule

    fun setValidityCheckEnabled(enabled: Boolean) {
        validityCheckEnabled = enabled
    }

    // ── DRM ──────────────────────────────────────────────────────────────────

    private fun requestDrmSession(license: VideoLicenseResponse, moduleItem: Any) {
        // The repository returns a nullable source; when it is null nothing is subscribed and none
        // of the three callbacks runs.
        videoDownloadRepo.getDrmSessionManager(license, moduleItem)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { drm -> onDrmSessionSuccess(moduleItem, drm) },
                { error -> onDrmSessionError(moduleItem, error) },
                { onLicenseRequestComplete() }
            )
            ?.also { disposables.add(it) }
    }

    private fun onDrmSessionSuccess(moduleItem: Any, drm: DrmSessionManagerResponse) {
        // emitDownloadDialog returns true only when the module's stored status is already 3; then
        // the rows refresh instead of a dialog opening.
        if (emitDownloadDialog(drm, moduleItem as ModuleItemViewType)) {
            refreshTrigger.value = refreshTrigger
            moduleIdEvent.value = drm.videoId
        }
    }

    private fun onDrmSessionError(moduleItem: Any, e: Throwable) {
        // Errors of type DrmSessionException go to analytics and show a fixed connection message; other errors
        // show their own message. Both paths finish the head so the queue advances.
        if (e is DrmSession.DrmSessionException) {
            // Smart-casts moduleItem for the rest of this branch; a non-module value throws
            // ClassCastException here.
            moduleItem as ModuleItemViewType
            val errorEvent = createDownloadErrorModel(moduleItem, e)
            Analytics.trackEvent(
                AnalyticsEvent(errorEvent),
                getApplication<Application>()
            )
            // Reports the failure to the tracker as a play click on this module id.
            AppComponent[getApplication<Application>()].downloadTracker()
                ?.trackPlayClicked(moduleItem.id)
            ToastUtils.showToast(
                getApplication<Application>(),
                "There seems to be some connection problem. Retry again in sometime."
            )
            finishCurrentDownload()
        } else {
            ToastUtils.showToast(getApplication<Application>(), e.message)
            finishCurrentDownload()
        }
    }

    /**
     * Takes the text after the first dollar sign: "code$detail" gives "detail"; a message without
     * one, or a null or empty message, gives the fixed text.
     */
    private fun parseErrorMessage(e: Throwable): String {
        val message = e.message
        if (!message.isNullOrEmpty() && message.contains("$")) {
            val parts = message.split("$")
            if (parts.size > 1) return parts[1]
        }
        return "drm session exception"
    }

    private fun createDownloadErrorModel(moduleItem: ModuleItemViewType, e: Throwable): DrmErrorEvent {
        // Builds the analytics payload from the module's id and course name plus the parsed
        // detail.
        return DrmErrorEvent().apply {
            this.moduleId = moduleItem.id
            this.courseName = moduleItem.courseName
            this.errorMessage = parseErrorMessage(e)
        }
    }

    // ── License fetch ─────────────────────────────────────────────────────────

    private fun fetchVideoLicense(
        moduleId: String,
        courseId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        // Results arrive on the main thread after the current call returns, so the caller's later
        // assignment of pendingModule is already in place.
        videoDownloadRepo.getVideoLicense(moduleId, courseId, parentId, parentType, lessonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { license -> onLicenseFetched(license) },
                { error -> onLicenseFetchError(error) }
            )
            .also { disposables.add(it) }
    }

    private fun onLicenseFetched(license: VideoLicenseResponse) {
        storeLicenseAndRequestDrm(license)
    }

    /**
     * The head is finished before the toast, so the next queued module's license request is
     * already started.
     */
    private fun onLicenseFetchError(e: Throwable) {
        finishCurrentDownload()
        ToastUtils.showToast(
            getApplication<Application>(),
            NetworkUtils.getErrorMessage(getApplication<Application>(), e)
        )
    }

    // ── Download dialog ───────────────────────────────────────────────────────

    private fun isDateInFuture(date: Date?): Boolean {
        // Null counts as not future; a date whose time is 0 gets Int.MIN_VALUE and also counts as
        // not future; any other date is future when compareDates against now returns zero or more.
        val now = Date()
        return date != null && (if (date.time != 0L) {
            DateUtils2.compareDates(date, now)
        } else {
            Int.MIN_VALUE
        }) >= 0
    }

    private fun emitDownloadDialog(drm: DrmSessionManagerResponse, moduleItemViewType: ModuleItemViewType): Boolean {
        // Status 3 skips the dialog entirely and reports true to onDrmSessionSuccess.
        if (videoDownloadRepo.getDownloadStatus(moduleItemViewType.id) == 3) return true

        val bitRate = drm.bitRate
        // Uses the stored license, not the response that produced drm; with no license yet the
        // method still returns false and nothing is posted.
        videoLicense?.let { l ->
            videoDownloadDialogParams.value = Event(
                VideoDownloadDialogParams(
                    l.data.id,
                    bitRate,
                    l.data.manifestUrl,
                    moduleItemViewType,
                    l.data.downloadSizes
                )
            )
        }
        return false
    }

    // ── Module upsert ─────────────────────────────────────────────────────────

    private fun upsertModuleState(moduleItem: ModuleItemViewType, state: Int) {
        // Saves the given state in the repository, then refreshes the module's row on success;
        // errors are dropped.
        videoDownloadRepo.upsertModule(moduleItem, state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onModuleUpserted(moduleItem, it) },
                { onUpsertError(it) }
            )
            .also { disposables.add(it) }
    }

    private fun onModuleUpserted(moduleItemViewType: ModuleItemViewType, any: Any) {
        refreshTrigger.value = refreshTrigger
        moduleIdEvent.value = moduleItemViewType.id
    }

    private fun onUpsertError(it: Throwable) {}

    // ── Download lifecycle ────────────────────────────────────────────────────

    private fun storeLicenseAndRequestDrm(h: VideoLicenseResponse) {
        // Stored before the DRM request so emitDownloadDialog can read the manifest URL and sizes
        // when the session arrives.
        videoLicense = h
        requestDrmSession(h, pendingModule)
    }

    private fun finishCurrentDownload() {
        // Nothing to finish when cancelDownload or an earlier failure already emptied the queue.
        if (priorityQueue.isEmpty()) return
        // The removed head is marked -1 both on the object and, through upsertModuleState, in the
        // repository.
        val finished = priorityQueue.poll().apply {
            downloadState = -1
        }
        upsertModuleState(finished, -1)
        // The next head is peeked, not removed, so a later failure or cancel can still find it in
        // the queue.
        if (!priorityQueue.isEmpty()) startDownload(priorityQueue.peek())
    }

    private fun skipCurrentDownload() {
        // Unlike finishCurrentDownload, the removed head keeps its saved state.
        if (priorityQueue.isEmpty()) return
        priorityQueue.poll()
        if (!priorityQueue.isEmpty()) startDownload(priorityQueue.peek())
    }

    private fun startDownloadServiceIfNeeded(missedRestart: Boolean) {
        // The service starts only when the repository reports downloads to restart.
        if (missedRestart) {
            ServiceHelper.startService(getApplication<Application>(), VideoDownloadService::class.java)
        }
    }

    private fun startDownload(moduleItem: Any) {
        moduleItem as ModuleItemViewType
        // Without a bundle or course id nothing is fetched and pendingModule is left unchanged; the
        // head is finished so that the queue moves on.
        val bundle = moduleItem.selvoLiaModuleBundle ?: return finishCurrentDownload()
        val courseId = bundle.courseId ?: return finishCurrentDownload()
        // Course modules send the course id and no lesson id; non-course modules send no course id
        // and their lesson id, e.g. isFromNonCourse true with lessonId "L1" passes ("", "L1").
        fetchVideoLicense(
            moduleItem.id,
            if (moduleItem.isFromNonCourse) "" else courseId,
            moduleItem.parentId,
            moduleItem.parentType,
            if (moduleItem.isFromNonCourse) moduleItem.lessonId else ""
        )
        // Set after the request starts but before its main-thread callback can run, so
        // storeLicenseAndRequestDrm pairs the license with this module.
        pendingModule = moduleItem
    }

    private fun saveVideoProgress(moduleId: String, state: Int, progress: Int) {
        // One thread saves the states in the order they come (a removed download's -1 after its removing state).
        videoDownloadRepo.saveVideoProgress(moduleId, state, progress)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSaveProgressSuccess(it); onDownloadStateSaved(moduleId) },
                { onSaveProgressError(it) }
            )
            .also { disposables.add(it) }
    }

    private fun onSaveProgressSuccess(integer: Int?) {}

    /** The rows read the download's state again once it is saved. */
    private fun onDownloadStateSaved(moduleId: String) {
        refreshTrigger.value = refreshTrigger
        moduleIdEvent.value = moduleId
    }

    private fun onSaveProgressError(it: Throwable) {}

    // ── ModuleActionListener ──────────────────────────────────────────────────

    override fun onPrimaryAction(moduleItemViewType: Any) {
        // Only records the action and remembers the module; nothing is queued or fetched.
        AppComponent[getApplication<Application>()].downloadTracker()?.trackPrimaryAction()
        pendingModule = moduleItemViewType
    }

    override fun onCtaClicked(moduleItemViewType: Any) {
        moduleItemViewType as ModuleItemViewType
        selectedModule.value = moduleItemViewType
        // Removes the module from the queue first, which may start the next head; the -1 upsert
        // below then saves the same state again.
        cancelDownload(moduleItemViewType.id)
        AppComponent[getApplication<Application>()].downloadTracker()
            ?.trackCtaClicked(moduleItemViewType.id)
        upsertModuleState(moduleItemViewType, -1)
        pendingModule = moduleItemViewType
    }

    fun loadDrmSessionForVideo(videoDownloadConfig: VideoDownloadConfig) {
        // Bound to viewModelScope, so the work stops at onCleared; a null session posts nothing
        // and an exception is only logged.
        viewModelScope.launch {
            try {
                val drm = videoDownloadRepo.getDrmSession(videoDownloadConfig) ?: return@launch
                drmConfigEventData.value = Event(videoDownloadConfig to drm)
            } catch (e: Exception) {
                Log.d("DRM_EXC", e.message ?: e.toString())
            }
        }
    }

    override fun onPlayClicked(moduleItemViewType: Any) {
        moduleItemViewType as ModuleItemViewType
        AppComponent[getApplication<Application>()].downloadTracker()
            ?.trackPlayClicked(moduleItemViewType.id)
        // Marks the module as played in the repository without waiting for a result.
        videoDownloadRepo.markModulePlayed(moduleItemViewType)
        pendingModule = moduleItemViewType
    }

    override fun onWatchClicked(moduleItemViewType: Any) {
        moduleItemViewType as ModuleItemViewType
        // Without a bundle or course id it returns silently, leaving pendingModule unchanged and
        // finishing nothing.
        val bundle = moduleItemViewType.selvoLiaModuleBundle ?: return
        val courseId = bundle.courseId ?: return
        // Fetches a license for a module outside the queue; when it arrives, the DRM request and
        // dialog use this module as pendingModule.
        fetchVideoLicense(
            moduleItemViewType.id,
            if (moduleItemViewType.isFromNonCourse) "" else courseId,
            moduleItemViewType.parentId,
            moduleItemViewType.parentType,
            if (moduleItemViewType.isFromNonCourse) moduleItemViewType.lessonId else ""
        )
        pendingModule = moduleItemViewType
    }

    // ── DownloadTracker.Listener ──────────────────────────────────────────────

    override fun onDownloadProgress(moduleId: String, state: Int, progress: Int) {
        // Read once, so both branches report the same module; it is the last module acted on,
        // which need not be the one named by moduleId.
        val pending = pendingModule
        if (state == 3 && pending is ModuleItemViewType) {
            startDownloadEvent.value = pending
        } else if (state == 4 && pending is ModuleItemViewType) {
            pauseEvent.value = pending
        }
        // Every progress report is saved, whatever its state.
        saveVideoProgress(moduleId, state, progress)
    }

    override fun cancelDownload(moduleId: String) {
        // The newest queued entry with this id is removed; an id not in the queue changes nothing.
        val match = priorityQueue.lastOrNull { it.id == moduleId } ?: ModuleItemViewType()
        if (match.id.isNotEmpty()) {
            upsertModuleState(match, -1)
            priorityQueue.remove(match)
            // Starts the current head even when the removed entry was behind it, so the head's
            // license is fetched again.
            if (!priorityQueue.isEmpty()) startDownload(priorityQueue.peek())
        }
    }

    override fun onQueueAdvanced() {
        // The tracker's advance drops the head without saving its state and starts the next.
        skipCurrentDownload()
    }

    // ── Misc ──────────────────────────────────────────────────────────────────

    fun restartDownloads() {
        // The repository emits a boolean; only true starts the download service.
        videoDownloadRepo.getDownloadsToRestart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startDownloadServiceIfNeeded(it) },
                { onRestartError(it) }
            )
            .also { disposables.add(it) }
    }

    private fun onRestartError(it: Throwable) {}

    fun enqueueDownload(moduleItemViewType: Any) {
        moduleItemViewType as ModuleItemViewType
        // Posted before the state is saved, so observers see the module before its row refresh.
        queuedModule.value = moduleItemViewType
        moduleItemViewType.updatedTs = System.currentTimeMillis()
        upsertModuleState(moduleItemViewType, 6)
        // Only an empty queue starts at once; otherwise the module waits until the entries ahead
        // of it are finished, skipped or cancelled.
        if (priorityQueue.isEmpty()) {
            priorityQueue.add(moduleItemViewType)
            startDownload(moduleItemViewType)
        } else {
            priorityQueue.add(moduleItemViewType as ModuleItemViewType)
        }
    }

    /**
     * Queues each module of the course's list as a tapped download would be (same checks) while
     * the network is up; offline, says so and queues nothing. The work stops with the given scope.
     */
    fun addToDownloadAfterNetworkCheck(
        context: Context,
        courseId: String,
        moduleList: List<ModuleItemViewType>,
        scope: CoroutineScope
    ) {
        // Network is checked once before the batch; later modules in the list are not rechecked.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.network_not_found))
            return
        }
        // Each module goes through the same checks as a tapped download, in list order, inside the
        // caller's scope.
        scope.launch { moduleList.forEach { onDownloadRequested(it) } }
    }

    override fun onCleared() {
        super.onCleared()
        // Listener removal and clearing the subscriptions stop callbacks into a cleared view
        // model.
        AppComponent[getApplication<Application>()].downloadTracker()?.removeListener(this)
        disposables.clear()
    }

    override fun onDownloadRequested(any: Any) {
        // With the check on, an expired or unset pass blocks the request before the module is even
        // cast.
        if (validityCheckEnabled && !isDateInFuture(AppPrefs.getGlobalPassExpiryDate())) {
            downloadLimitEvent.value = Event(false)
        } else {
            val moduleItem = any as ModuleItemViewType
            // Demo classes need a verified mobile number; otherwise the prompt is shown and
            // nothing is queued.
            if (moduleItem.isDemoClass && !AppPrefs.getIsMobileVerified()) {
                demoClassPrompt.value = moduleItem
            } else {
                enqueueDownload(any)
            }
        }
    }

    override fun onDetailsRequested(any: Any) {
        // Records the request and remembers the module as pendingModule; no download work starts.
        AppComponent[getApplication<Application>()].downloadTracker()?.trackDetailsRequested()
        pendingModule = any
    }

    private fun onLicenseRequestComplete() {}
}
