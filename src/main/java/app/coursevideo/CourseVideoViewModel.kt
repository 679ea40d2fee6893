/*
 * Drives the video screen for a course or series class: it loads an entity's details, decides from
 * access, enrollment, download and release state which LiveData the screen should react to, and
 * builds player data when the video can play. Loading runs from getEntityDetails or
 * getEntityDetailsForMC into onCourseDetailsLoaded, then through checkDownloadedVideo and
 * handleEntityAccess to handleEntityState. handleEntityState either prepares the player or starts
 * countdowns and polling until a live stream URL arrives. The loaded courseModuleDetails and
 * currentEntity are shared state that many later calls read, and the analytics builders post
 * nothing until a load has succeeded. The rest of the class tracks watch progress, rating prompts,
 * saving, downloads and next activities through Event-wrapped LiveData, and onCleared disposes the
 * three timer containers.
 */
package app.coursevideo

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsCallbacks
import analytics.AnalyticsRepository
import app.goals.GoalTitleHelper
import app.analytics.ModuleUtils
import app.analytics.events.CoachingTrackingEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoStartedEventAttributes
import app.analytics.events.ShareEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoStartedEventAttributes
import app.analytics.events.TabType
import repo.componentviewed.ComponentViewedRepo as PageVisitService
import app.analytics.trackers.ShareEvent
import app.flags.FeatureFlags
import app.events.Event
import app.network.api.MasterclassListener
import app.player.EntityPlayInfo
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoBufferEventAttributes
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassReminderPopup
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CallbackRepo
import com.dornerio.tbapp.repo.repositories.CommonRepo
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2 as Repository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * videoDownloadRepo supplies download configs, download state and progress. resources feeds the
 * lesson repository, the module download repository and string lookups. onLessonItemClicked stores
 * the clicked item, while onSuperGroupSelected and onLessonSelected have empty bodies.
 */
class CourseVideoViewModel(val resources: Resources, private val videoDownloadRepo: Repository) : ViewModel(), MasterclassListener, AnalyticsCallbacks {
    var videoAspectHeight: Float = 0f
    var videoAspectWidth: Float = 0f
    /**
     * Set from the hosting medium in preparePlayer and onCourseDetailsLoaded, and read by
     * getPlayerData to decide whether a videoId alone can build player data.
     */
    private var liveFlag: Boolean = false
    var isFullScreen: Boolean = false
    /**
     * Written only through setOfflineMode and read only by postM3u8Url.
     */
    private var isOfflineMode = false
    var courseModuleDetails: CourseModuleDetailsData? = null
        private set
    var downloadConfig: VideoDownloadConfig? = null
        private set
    var currentEntity: Entity? = null
        private set
    /**
     * Sticky flag: updateDownloadFinished can turn it on but never back off.
     */
    private var isDownloadFinished = false
    /**
     * moduleId, courseId, lessonId, parentType and parentId are written by the two entity loaders
     * before their request starts. Polling and retryWithNewM3u8 reuse them, sending an empty
     * string, or "class" for parentType, when a value was never set.
     */
    var moduleId: String? = null
        private set
    var courseId: String? = null
        private set
    var lessonId: String? = null
        private set
    var parentType: String? = null
        private set
    var parentId: String? = null
        private set
    /**
     * Counts countdown expiries in startLiveCountdown; as a field it carries over between every
     * restarted countdown.
     */
    private var tickCount = 0

    /**
     * The two entity loaders post Loading, then Success with the full CourseModuleDetailsData, or
     * Error.
     */
    val entityResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Receives the entity when its rscInfo status is pending or cancelled, before any access check
     * runs.
     */
    val pendingEntity = MutableLiveData<Entity>()
    val messageRes = MutableLiveData<Int>()
    /**
     * moduleList and reminderFlag are filled by getLessonModulesList and exposed read-only through
     * getModuleList and getReminderFlag.
     */
    private val moduleList: MutableLiveData<List<Any>> = MutableLiveData()
    private val reminderFlag = MutableLiveData<Boolean?>(null)
    private val selectedLessonItem = MutableLiveData<MasterclassUILessonItem>()
    private val courseRepository: CourseVideoRepo = CourseVideoRepo()
    /**
     * Created on the first getLessonModulesList call, not with the ViewModel.
     */
    private val lessonRepository by lazy { LessonsRepo(resources) }

    /**
     * The share fields start empty. postClassSharedEvent fills all six, and
     * postSelectVideoStartedEvent fills the group tag pair, before getShareAttributes copies them
     * out.
     */
    private var shareEntityId: String = ""
    private var shareEntityName: String = ""
    private var shareProductId: String = ""
    private var shareProductName: String = ""
    private var shareGroupTagId: String = ""
    private var shareGroupTagName: String = ""

    /**
     * Set by checkPremiumClassState once a premium class's start has passed: livePremiumVisible
     * while endTime is still ahead, endedPremiumVisible afterwards.
     */
    val livePremiumVisible: MutableLiveData<Boolean> = MutableLiveData()
    val endedPremiumVisible: MutableLiveData<Boolean> = MutableLiveData()
    val videoPlayerData: MutableLiveData<Event<VideoPlayerData?>> = MutableLiveData()
    val enrollableEntity = MutableLiveData<Entity>()
    val enrollmentClosedEntity = MutableLiveData<Entity>()
    val globalPassEntity = MutableLiveData<Entity>()
    val upcomingEntity = MutableLiveData<Event<Entity>>()
    val liveSoonEntity = MutableLiveData<Event<Entity?>>()
    val entityPlayInfoEvent = MutableLiveData<Event<EntityPlayInfo>>()
    val entityIdLive = MutableLiveData<String>()
    val m3u8Url = MutableLiveData<String>()
    val downloadConfigResult = MutableLiveData<Event<Any>>()
    val offlineVideoEvent = MutableLiveData<Event<Boolean>>()
    val chatRoomEvent: MutableLiveData<Event<Pair<String?, Boolean>>> = MutableLiveData()
    val liveStreamEntity = MutableLiveData<Event<Entity>>()
    val chatUnavailableEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val moduleDownloadRepository = ModuleDownloadRepository(resources)
    val updatedModuleItems = MutableLiveData<Any>()
    val playerVisibilityEvent = MutableLiveData<Event<Boolean>>()
    val pollingStatus = MutableLiveData<Boolean>()
    val liveStarted = MutableLiveData<Boolean>()
    val comingSoonEvent = MutableLiveData<Event<Int>>()
    /**
     * Holds the three-minute countdown tickers and the ten-second polls started from
     * startLiveCountdown. It is disposed when the stream is found, when the fourth countdown
     * expires, and in onCleared.
     */
    private val liveCountdownDisposable = CompositeDisposable()
    val nextNonVideoActivity = MutableLiveData<NextActivity>()
    val nextVideoActivity = MutableLiveData<NextActivity>()
    val upNextActivity = MutableLiveData<NextActivity>()
    /**
     * Cleared once checkClassProgress marks the class complete, so completion is reported at most
     * once per ViewModel.
     */
    private var shouldSyncProgress = true
    val videoCompleted = MutableLiveData<Boolean>()
    val nextActivityEvent = MutableLiveData<NextActivity>()
    val tordeRenEvent = MutableLiveData<Event<Pair<String, String>>>()
    val actionClickedEvent = MutableLiveData<Event<Boolean>>()
    val categoryEvent = MutableLiveData<Event<String>>()
    val toastEvent = MutableLiveData<Event<String>>()
    val reportIssueEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val rateClassEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val premiumClassEntity = MutableLiveData<Entity>()
    val freeClassEntity = MutableLiveData<Entity>()
    val freeClassEvent = MutableLiveData<Boolean>()
    /**
     * Holds the ticker from startTimeCountdown; disposed in onCountdownFinished and onCleared.
     */
    private val countdownDisposable = CompositeDisposable()
    val countdownText = MutableLiveData<String>()
    val countdownTime = MutableLiveData<Triple<Long, Long, Long>>()
    /**
     * Holds the timers from startTimer; disposed only in onCleared.
     */
    private val timerDisposable = CompositeDisposable()
    val timerEndedEvent = MutableLiveData<Event<Boolean>>()
    private val callbackRepo = CallbackRepo()
    val phoneCallResult = MutableLiveData<RequestResult<CommonResponseWithMessageOnly>>()
    val screenAttributesEvent = MutableLiveData<Event<CourseVideoScreenAttributes>>()
    val bufferAttributesEvent = MutableLiveData<Event<VideoBufferEventAttributes>>()
    val noteEvent = MutableLiveData<Event<Note>>()
    val screenShotClickedEvent = MutableLiveData<Event<ScreenShotClicked>>()
    val selectVideoStartedEvent = MutableLiveData<Event<SelectVideoStartedEventAttributes>>()
    val zaltetiaStartedEvent = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()
    val zaltetiaResumedEvent = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()
    val zaltetiaCompletedEvent = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()
    val galveVanStartedEvent = MutableLiveData<Event<GalveVanVideoStartedEventAttributes>>()
    val courseVideoStartedEvent = MutableLiveData<Event<CourseVideoStartedEventAttributes>>()
    val selectVideoResumedEvent = MutableLiveData<Event<SelectVideoResumedEventAttributes>>()
    val galveVanResumedEvent = MutableLiveData<Event<GalveVanVideoResumedEventAttributes>>()
    val courseVideoResumedEvent = MutableLiveData<Event<CourseVideoResumedEventAttributes>>()
    val courseVideoCompletedEvent = MutableLiveData<Event<CourseVideoCompletedEventAttributes>>()
    val selectVideoCompletedEvent = MutableLiveData<Event<SelectVideoCompletedEventAttributes>>()
    val galveVanCompletedEvent = MutableLiveData<Event<GalveVanVideoCompletedEventAttributes>>()
    val delayElapsedEvent = MutableLiveData<Event<Boolean>>()
    val courseTitle = MutableLiveData<String>()
    val ratingSubmittedEvent = MutableLiveData<Event<Boolean>>()
    val ratingPromptEvent = MutableLiveData<Event<Boolean?>>()
    val newM3u8Event = MutableLiveData<Event<String?>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()
    val streamStoppedEvent = MutableLiveData<Event<Boolean>>()
    val streamResumedEvent = MutableLiveData<Event<Boolean>>()
    val streamBrokenEvent = MutableLiveData<Event<Boolean>>()
    private val masterclassReminderPopup = MutableLiveData<RequestResult<MasterclassReminderPopup>>()
    private val commonRepo = CommonRepo()
    val savedItemsRepo: SavedItemsRepo = SavedItemsRepo()
    val saveVideoResult = MutableLiveData<RequestResult<Any>>()
    val unsaveVideoResult = MutableLiveData<RequestResult<Any>>()
    /**
     * shareAction and selectedTab are never reassigned in this class, so every share event carries
     * these two starting values.
     */
    private var shareAction: CoachingTrackingEvent = CoachingTrackingEvent.InviteNowClicked
    private var selectedTab = TabType.ChatTab
    val downloadStateEvent: MutableLiveData<Int> = MutableLiveData()
    private val masterclassJoinResult = MutableLiveData<RequestResult<Boolean>>()
    /**
     * Sends page visits for postPageVisitedApiCall.
     */
    private val analyticsAnnouncement: AnalyticsRepository = AnalyticsRepository(PageVisitService())

    /**
     * Requests the stream fields once. A live response with a non-empty m3u8 turns the cached
     * currentEntity into a released, live entity and replays handleEntityState, and any other
     * response restarts the countdown from availFrom. pollingStatus is true only while the request
     * runs. A thrown exception only clears pollingStatus and logs, so no further countdown or poll
     * is scheduled from here.
     */
    private fun pollForLiveStreamUrl(availFrom: String) {
        pollingStatus.value = true
        viewModelScope.launch {
            try {
                val response = courseRepository.pollLiveStreamUrl(
                    courseId ?: "", moduleId ?: "", getStreamProjection(),
                    lessonId ?: "", parentId ?: "", parentType ?: "class"
                )
                pollingStatus.value = false
                // Both checks must pass: a URL with isLiveCurrently false or null still counts as
                // not live.
                if (!response?.m3u8.isNullOrEmpty() && response?.isLiveCurrently == true) {
                    liveStarted.value = true
                    // Stops the countdown ticker and any pending poll together, since both live in
                    // this container.
                    liveCountdownDisposable.dispose()
                    currentEntity?.m3u8 = response.m3u8
                    currentEntity?.isReleased = true
                    currentEntity?.isLiveStreamingVideo = true
                    currentEntity?.isLiveNow = true
                    currentEntity?.isStreamBroken = false
                    currentEntity?.streamStatus = "broadcasting"
                    currentEntity?.isBrokenCurrently = true
                    currentEntity?.chatRoomId = response.chatRoomId ?: ""
                    // isReleased was just set to true, so this takes the onEntityReleased path and
                    // prepares the player.
                    currentEntity?.let { handleEntityState(it) }
                } else {
                    // Not live yet: the countdown runs again and, on subscription, schedules the
                    // next poll.
                    startLiveCountdown(availFrom)
                }
            } catch (e: Exception) {
                pollingStatus.value = false
                e.message?.let { Log.d("pollForLiveStreamUrl", it) }
            }
        }
    }

    // Counts down to three minutes after the given start, then retries polling up to four times
    private fun startLiveCountdown(availFrom: String) {
        val startDate = DateUtils3.parseServerTime(availFrom)
        // Each call moves the target three minutes past availFrom, and on expiry that target
        // becomes the next base. With a start T the targets are T+3, T+6, T+9 and T+12 minutes,
        // and the fourth expiry ends the cycle because tickCount then reaches 4.
        val updatedTimeWithForNext3mins = DateUtils3.formatServerTime(DateUtils2.addTime(startDate, 3L, TimeUnit.MINUTES))
        // The time left is recomputed every second and delivered on the main thread. The fourth
        // callback runs on subscription and adds a ten-second poll from startRenriTec, so each
        // countdown also triggers one pollForLiveStreamUrl call with the base it was given.
        liveCountdownDisposable.add(getOneSecondTicker()
            .map { DateUtils3.getTimeLeft(updatedTimeWithForNext3mins.toString()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeLeft ->
                if (timeLeft > 0L) {
                    countdownText.value = DateUtils2.getCountdownText(timeLeft)
                } else {
                    // clear() drops the finished ticker but keeps the container usable for the
                    // next countdown.
                    liveCountdownDisposable.clear()
                    // Pre-increment: the check already counts this expiry, so the first three
                    // expiries restart and the fourth stops.
                    if (++tickCount != 4) {
                        startLiveCountdown(updatedTimeWithForNext3mins.toString())
                    } else {
                        // dispose() also cancels any poll still pending in the container before
                        // the coming-soon message is posted.
                        liveCountdownDisposable.dispose()
                        comingSoonEvent.value = Event(R.string.coming_soon)
                    }
                }
            }, { e: Throwable ->
                e.message?.let { Log.d("TMER_ERROR", it) }
            }, {
            }, {
                liveCountdownDisposable.add(startRenriTec(availFrom))
            }))
    }

    /**
     * Only premium classes with curTime, availableFrom and endTime all present reach a decision. A
     * started class shows the live banner while endTime is later than curTime and the ended banner
     * otherwise. A missing value, or a class not yet started, posts nothing.
     */
    private fun checkPremiumClassState(data: CourseModuleDetailsData) {
        val basicClassInfo = data.basicClassInfo
        if (basicClassInfo != null) {
            if (basicClassInfo.isPremium == true) {
                val curTime = data.curTime
                if (curTime != null) {
                    val availableFrom = data.entity.availableFrom
                    if (availableFrom != null && availableFrom < curTime) {
                        val endTime = data.entity.endTime
                        if (endTime != null) {
                            if (endTime > curTime) {
                                livePremiumVisible.value = true
                            } else {
                                endedPremiumVisible.value = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Video entities count down to availableFrom and all other types to startTime. A null time
     * left is ignored, a positive one updates the text and its three parts each second, and the
     * first tick at or below zero hands over to onCountdownFinished.
     */
    private fun startTimeCountdown(entity: Entity) {
        countdownDisposable.add(getOneSecondTicker()
            .map { if (entity.type == "Video") DateUtils3.getTimeLeft(entity.availableFrom) else DateUtils3.getTimeLeft(entity.startTime) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ time ->
                if (time != null) {
                    if (time > 0L) {
                        countdownText.value = DateUtils2.getCountdownText(time)
                        countdownTime.value = DateUtils2.getCountdownParts(time)
                    } else {
                        onCountdownFinished(entity)
                    }
                }
            }, { e: Throwable -> e.message?.let { Log.d("EXMY_TIME", it) } }))
    }

    /**
     * Order: the player is prepared first, then the entity is announced as online with its live
     * flag, then chat state is posted.
     */
    private fun onEntityReleased(entity: Entity) {
        preparePlayer(entity)
        postEntityPlayInfo(entity.id, entity.isLiveNow)
        postChatRoomState(entity)
    }

    /**
     * Stops the ticker before polling so later ticks cannot poll again. Polling starts from
     * startTime even for Video entities, whose countdown used availableFrom.
     */
    private fun onCountdownFinished(entity: Entity) {
        countdownDisposable.dispose()
        liveSoonEntity.value = Event(currentEntity)
        pollForLiveStreamUrl(entity.startTime)
    }

    /**
     * Copies the share fields into a fresh attribute object with a fixed source string.
     */
    private fun getShareAttributes(): ShareEventAttributes {
        val attributes = ShareEventAttributes()
        attributes.entityId = shareEntityId
        attributes.entityName = shareEntityName
        attributes.productId = shareProductId
        attributes.productName = shareProductName
        attributes.source = "MasterClass shared"
        attributes.clickType = shareAction
        attributes.tab = selectedTab
        attributes.groupTagId = shareGroupTagId
        attributes.groupTagName = shareGroupTagName
        return attributes
    }

    /**
     * hoursLeft must be non-null, and timeDiff too when hoursLeft is 0 to 24, since both are read
     * with !!. More than 24 hours posts upcomingEntity only. Within 24 hours with a positive
     * timeDiff, the screen gets liveSoonEntity plus a per-second countdown. Every other case posts
     * liveSoonEntity and starts the three-minute live countdown. For example, hoursLeft 30 gives
     * upcoming, hoursLeft 5 with timeDiff 1200 gives the countdown, and hoursLeft 0 with timeDiff
     * 0 gives the live countdown.
     */
    private fun onEntityNotReleased(entity: Entity) {
        if (entity.hoursLeft!! > 24L) {
            upcomingEntity.value = Event(entity)
        } else {
            if (entity.hoursLeft!! in 0L..24L) {
                if (entity.timeDiff!! > 0L) {
                    liveSoonEntity.value = Event(entity)
                    startTimeCountdown(entity)
                    // Returns so the three-minute live countdown below is not started as well.
                    return
                }
            }
            if (entity.hoursLeft!! <= 0L) {
                liveSoonEntity.value = Event(entity)
                startLiveCountdown(entity.startTime)
            } else {
                liveSoonEntity.value = Event(entity)
                startLiveCountdown(entity.startTime)
            }
        }
    }

    /**
     * Picks the first matching source. A non-empty m3u8 with a known hosting medium plays that URL
     * unless the medium is "Youtube", which yields null without trying later branches. A VOD
     * entity, as the repository judges it, plays m3u8 with its DRM settings. A Youtube entity with
     * a videoId is built from that id, and anything else gives null. The shared fields below are
     * then copied, and every copy is skipped on a null result.
     */
    private fun getPlayerData(entity: Entity, m3u8: String?): VideoPlayerData? {
        val videoPlayerData = when {
            !m3u8.isNullOrEmpty() && entity.hostingMedium != null -> {
                when {
                    entity.hostingMedium != "Youtube" -> VideoPlayerData(m3u8)
                    else -> null
                }
            }
            courseRepository.isVodEntity(entity) -> VideoPlayerData(m3u8).apply {
                isDrm = entity.isDRMVod
                drmData = entity.drmVodObject
            }
            liveFlag && !TextUtils.isEmpty(entity.videoId) -> {
                VideoPlayerData(entity.videoId, 2)
            }
            else -> null
        }
        videoPlayerData?.duration = entity.duration
        entity.videoId?.let { videoPlayerData?.videoId = it }
        videoPlayerData?.videoAspectHeight = entity.aspectRatio.height
        videoPlayerData?.videoAspectWidth = entity.aspectRatio.width
        entity.isLiveNow?.let {
            videoPlayerData?.isLive = it
        }
        videoPlayerData?.entityType = entity.type
        // watchProgress is multiplied by 1000, so 90 becomes 90000.
        videoPlayerData?.startAt = entity.watchProgress * 1000
        entity.skipDuration?.let {
            // skipDuration is read as nanoseconds: 5000000000 becomes 5000 milliseconds.
            videoPlayerData?.skipDuration = TimeUnit.NANOSECONDS.toMillis(it.toLong())
        }
        return videoPlayerData
    }

    /**
     * Emits once, ten seconds after subscription; used as the delay before each poll.
     */
    private fun getPollingObservable(): Observable<Long> = Observable.timer(10L, TimeUnit.SECONDS)

    private fun updateDownloadFinished(downloadState: Int) {
        // Sticky OR: once a state of 5 is seen, later states cannot clear the flag.
        isDownloadFinished = isDownloadFinished || downloadState == 5
    }

    /**
     * An entity whose rscInfo status is pending or cancelled goes straight to pendingEntity.
     * Otherwise an entity with access, or a demo class, goes to handleEntityState. Without access,
     * a premium class posts enrollmentClosedEntity if enrollment is over and enrollableEntity if
     * not. A non-premium class that can enroll posts globalPassEntity when the user has a global
     * pass and enrollableEntity otherwise, and all remaining cases post enrollmentClosedEntity.
     * Example: no access, not premium, canEnroll true and no global pass gives enrollableEntity.
     */
    private fun handleEntityAccess(data: CourseModuleDetailsData) {
        if (data.entity.rscInfo?.status != "pending" && data.entity.rscInfo?.status != "cancelled") {
            if (!data.entity.hasAccess && !data.entity.isDemoClass) {
                if (data.basicClassInfo?.isPremium == true) {
                    if (data.basicClassInfo?.isEnrollmentOver == true) {
                        enrollmentClosedEntity.value = data.entity
                        return
                    }
                    enrollableEntity.value = data.entity
                    return
                }
                if (data.basicClassInfo?.canEnroll == true) {
                    if (data.hasGlobalPass) {
                        globalPassEntity.value = data.entity
                        return
                    }
                    enrollableEntity.value = data.entity
                    return
                }
                enrollmentClosedEntity.value = data.entity
                return
            }
            handleEntityState(data.entity)
            return
        }
        pendingEntity.value = data.entity
    }

    /**
     * Emits 0, 1, 2 and so on, once a second after a one-second delay, on RxJava's computation
     * scheduler.
     */
    private fun getOneSecondTicker(): Observable<Long> = Observable.interval(1L, TimeUnit.SECONDS)

    private fun postEntityId(entity: Entity) {
        entityIdLive.value = entity.id
    }

    /**
     * The single branch point between playing now and waiting for release; pollForLiveStreamUrl
     * re-enters here once a stream is found.
     */
    private fun handleEntityState(entity: Entity) {
        if (entity.isReleased) {
            onEntityReleased(entity)
        } else {
            onEntityNotReleased(entity)
        }
    }

    /**
     * Uses postValue, so it may be called off the main thread, and a null entity posts nothing.
     * With chat replay it posts the room id and chatIsNotGeneratedYet, defaulting to false.
     * Without replay, a live or broken stream with a non-empty m3u8 posts liveStreamEntity, and
     * every other case posts chatUnavailableEvent.
     */
    private fun postChatRoomState(e: Entity?) {
        if (e != null) {
            if (e.hasChatReplay == true) {
                chatRoomEvent.postValue(Event(Pair(e.chatRoomId, e.chatIsNotGeneratedYet ?: false)))
            } else {
                if (e.isBrokenCurrently == true || e.isLiveCurrently == true) {
                    if (!e.m3u8.isNullOrEmpty()) {
                        liveStreamEntity.postValue(Event(e))
                        return
                    }
                }
                chatUnavailableEvent.postValue(Event(true))
            }
        }
    }

    /**
     * Only a ModuleItemViewType config is used: a non-empty room name opens chat with that room,
     * and an empty one posts chatUnavailableEvent.
     */
    private fun handleDownloadedConfig(videoDownloadConfig: VideoDownloadConfig) {
        val moduleItemViewType = videoDownloadConfig.moduleItemViewType
        if (moduleItemViewType is ModuleItemViewType) {
            if (!TextUtils.isEmpty(moduleItemViewType.roomName)) {
                chatRoomEvent.value = Event(Pair(moduleItemViewType.roomName, false))
            } else {
                chatUnavailableEvent.value = Event(true)
            }
        }
    }

    /**
     * isOffline defaults to false; only onDownloadConfigLoaded passes true.
     */
    private fun postEntityPlayInfo(entityId: String?, isLive: Boolean?, isOffline: Boolean = false) {
        entityPlayInfoEvent.value = Event(EntityPlayInfo(entityId, isLive, isOffline))
    }

    /**
     * For Youtube-hosted entities, videoId becomes the last path segment before any query, so a
     * url of a/b/xyz?t=5 gives xyz. liveFlag is updated here before getPlayerData reads it.
     */
    private fun preparePlayer(entity: Entity) {
        liveFlag = entity.hostingMedium == "Youtube"
        if (liveFlag) {
            val parts = entity.url?.split("?")
            if (!parts.isNullOrEmpty()) {
                val pathParts = parts[0].split("/")
                if (pathParts.isNotEmpty()) {
                    entity.videoId = pathParts.last()
                }
            }
        }
        videoPlayerData.value = Event(getPlayerData(entity, entity.m3u8))
    }

    /**
     * A download state of 3 plays the local copy and carries the server's watchProgress onto the
     * config. Any other state, or an error loading the config, falls back to the online access
     * checks. If the repository returns null, nothing is subscribed and neither path runs.
     */
    private fun checkDownloadedVideo(data: CourseModuleDetailsData) {
        videoDownloadRepo.getDownloadConfig(data.entity.id)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ config ->
                if (config.isDownloaded == 3) {
                    config.watchProgress = data.entity.watchProgress
                    onDownloadConfigLoaded(config)
                } else {
                    handleEntityAccess(data)
                }
            }, {
                handleEntityAccess(data)
            })
    }

    /**
     * The config's moduleItemViewType must be a ModuleItemViewType for the cast below. A state of
     * 3 switches the screen to offline mode, stores the config, announces the entity as offline
     * under the module item's id, and sets up chat from the saved room name. Any other state
     * reports an error through downloadConfigResult.
     */
    private fun onDownloadConfigLoaded(config: VideoDownloadConfig) {
        if (config.isDownloaded == 3) {
            offlineVideoEvent.value = Event(true)
            downloadConfig = config
            downloadConfigResult.value = Event(config)
            postEntityPlayInfo((config.moduleItemViewType as ModuleItemViewType).id, false, true)
            handleDownloadedConfig(config)
        } else {
            downloadConfigResult.value = Event(Throwable())
        }
    }

    /**
     * Order matters: liveFlag is read from the details held before this response, then the new
     * details replace them. curTime is copied onto nextActivity, so data.curTime must be non-null
     * whenever a next activity exists. A finished stream that is neither live nor broken shows the
     * recording message and marks chat as not generated; any other entity goes through the
     * download check. The entity id and premium banners are posted in both cases.
     */
    private fun onCourseDetailsLoaded(data: CourseModuleDetailsData) {
        liveFlag = courseModuleDetails?.entity?.hostingMedium == "Youtube"
        courseModuleDetails = data
        if (courseModuleDetails != null) {
            if (courseModuleDetails!!.nextActivity != null) {
                courseModuleDetails!!.nextActivity!!.curTime = data.curTime!!
            }
        }
        entityResult.value = RequestResult.Success(data)
        currentEntity = data.entity
        if (data.entity.isLiveCurrently == false && data.entity.isBrokenCurrently == false
            && data.entity.streamStatus == "finished"
        ) {
            messageRes.value = R.string.recording_will_be_available_soon
            val entity = data.entity
            entity.chatIsNotGeneratedYet = true
            postChatRoomState(entity)
        } else {
            checkDownloadedVideo(data)
        }
        postEntityId(data.entity)
        checkPremiumClassState(data)
    }

    /**
     * Schedules one pollForLiveStreamUrl ten seconds out. The returned Disposable lets the
     * countdown container cancel it, and errors are ignored.
     */
    private fun startRenriTec(availFrom: String): Disposable {
        return getPollingObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pollForLiveStreamUrl(availFrom) }, { })
    }

    /**
     * A null list leaves the previously posted items in place.
     */
    private fun updateModuleItems(list: ArrayList<Any>?) {
        if (list != null) {
            updatedModuleItems.value = list
        }
    }

    fun onActionClicked() {
        actionClickedEvent.value = Event(true)
    }

    /**
     * Posts nothing before details load. The name falls back from name to entityName to empty,
     * productName is set only from the course titles, and target is the first target's title when
     * that title is non-empty. type is Demo for a demo class, else Free when cost is 0, and Paid
     * for any other cost or a missing cost.
     */
    fun postCourseVideoCompletedEvent(prodName: String, prodId: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = CourseVideoCompletedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            courseVideoCompletedEvent.value = Event(attributes)
        }
    }

    /**
     * Same attribute rules as postCourseVideoCompletedEvent, posted to courseVideoResumedEvent.
     */
    fun postCourseVideoResumedEvent(prodName: String, prodId: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = CourseVideoResumedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            courseVideoResumedEvent.value = Event(attributes)
        }
    }

    /**
     * Same attribute rules as postCourseVideoCompletedEvent, posted to courseVideoStartedEvent.
     */
    fun postCourseVideoStartedEvent(prodName: String, prodId: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = CourseVideoStartedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            courseVideoStartedEvent.value = Event(attributes)
        }
    }

    /**
     * Posts only when isPremium is exactly false; a missing flag or missing details post nothing.
     */
    fun checkFreeClass() {
        val details = courseModuleDetails
        if (details != null) {
            if (details.basicClassInfo?.isPremium == false) {
                freeClassEvent.value = true
            }
        }
    }

    fun getMasterclassJoinResult(): LiveData<RequestResult<Boolean>> = masterclassJoinResult

    /**
     * The repository takes status before moduleId, unlike this method's parameter order. Any
     * exception is swallowed, so the caller gets no result.
     */
    fun postLessonEntityModuleStatus(lessonId: String, moduleId: String, parentId: String, status: String, parentType: String) {
        viewModelScope.launch {
            try {
                courseRepository.postLessonEntityModuleStatus(lessonId, status, moduleId, parentId, parentType)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * The identifiers are stored before tracking so getShareAttributes reads the new values.
     * Without a context the fields are still updated but no event is sent.
     */
    fun postClassSharedEvent(
        context: Context?, entityId: String, entityName: String, productId: String, productName: String,
        groupTagID: String, groupTagName: String
    ) {
        shareEntityId = entityId
        shareEntityName = entityName
        shareProductId = productId
        shareProductName = productName
        shareGroupTagName = groupTagName
        shareGroupTagId = groupTagID
        if (context != null) {
            Analytics.trackEvent(ShareEvent(getShareAttributes()), context)
        }
    }

    /**
     * A null response and an exception both reset the list to empty and the reminder flag to null,
     * so observers receive a value either way.
     */
    fun getLessonModulesList(lessonId: String, masterclassId: String, parentType: String) {
        viewModelScope.launch {
            try {
                val response = lessonRepository.getLessonModules(lessonId, masterclassId, parentType)
                if (response != null) {
                    moduleList.value = response.moduleList
                    reminderFlag.value = response.reminderFlag
                } else {
                    moduleList.value = emptyList()
                    reminderFlag.value = null
                }
            } catch (e: Exception) {
                moduleList.value = emptyList()
                reminderFlag.value = null
            }
        }
    }

    /**
     * Posts nothing until details load. courseType is SelectCourse for premium classes and
     * LearnCourse otherwise, including when isPremium is missing.
     */
    fun postCourseVideoScreenEvent(prodName: String, productId: String?, watchTime: String, notesCount: String) {
        val courseType = if (courseModuleDetails?.basicClassInfo?.isPremium == true) "SelectCourse" else "LearnCourse"
        courseModuleDetails?.entity?.let { entity ->
            val attributes = CourseVideoScreenAttributes(
                productId ?: "", entity.name, courseType, "CourseVideo",
                prodName, notesCount, entity.id, watchTime
            )
            screenAttributesEvent.value = Event(attributes)
        }
    }

    fun getModuleList(): LiveData<List<Any>> = moduleList

    /**
     * Builds the same values as postCourseVideoScreenEvent but returns them; the result is null
     * before details load.
     */
    fun getCourseVideoScreenAttributes(productId: String?, productName: String, watchTime: String, notesCount: String): CourseVideoScreenAttributes? {
        val courseType = if (courseModuleDetails?.basicClassInfo?.isPremium == true) "SelectCourse" else "LearnCourse"
        var attributes: CourseVideoScreenAttributes? = null
        courseModuleDetails?.entity?.let { entity ->
            attributes = CourseVideoScreenAttributes(
                productId ?: "", entity.name, courseType, "CourseVideo",
                productName, notesCount, entity.id, watchTime
            )
        }
        return attributes
    }

    fun getReminderFlag(): LiveData<Boolean?> = reminderFlag

    fun postPageVisitedApiCall(screen: String, entityId: String, groupingId: String) {
        viewModelScope.launch {
            analyticsAnnouncement.postPageVisited(screen, entityId = entityId, groupingId = groupingId)
        }
    }

    /**
     * Posts Loading, then Success when the response reports success, or Error for an unsuccessful
     * response or a thrown exception. A missing productId or requestType is sent as an empty
     * string.
     */
    fun postPhoneCall(phone: String, productId: String?, requestType: String?) {
        viewModelScope.launch {
            try {
                phoneCallResult.value = RequestResult.Loading(null)
                val response = callbackRepo.requestCallback(phone, productId ?: "", requestType ?: "", "")
                phoneCallResult.value = if (response.success) RequestResult.Success(response)
                else RequestResult.Error(Exception("Error"))
            } catch (e: Exception) {
                phoneCallResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Rebuilds the list row for the current class from the loaded details, always marked seen with
     * a watch-again label. Non-course items take download availability from isOffline and course
     * items from availableForDownload. The title falls back from name to entityName to empty.
     * Non-course items get fixed course ids and names, with a second fixed pair when
     * isFromGalveVan is set, while course items use the class info id and titles.
     */
    fun getLiveClassItem(
        moduleId: String, isFromNonCourse: Boolean, parentId: String, parentType: String,
        lessonId: String, isFromLessons: Boolean, isFromGalveVan: Boolean
    ): LiveClassItemViewType {
        val item = LiveClassItemViewType()
        val entityType = courseModuleDetails?.entity?.type
        if (TextUtils.isEmpty(entityType)) {
            item.type = "Live Class"
        } else {
            // Non-null here because TextUtils.isEmpty returned false.
            item.type = entityType!!
        }
        if (isFromNonCourse) {
            courseModuleDetails?.entity?.let { item.availableForDownload = it.isOffline }
        } else {
            courseModuleDetails?.entity?.let { item.availableForDownload = it.availableForDownload }
        }
        item.seen = true
        courseModuleDetails?.entity?.let {
            item.metaData = ModuleUtils.getDurationText(resources, it.duration)
        }
        item.cta = resources.getString(R.string.watch_again)
        courseModuleDetails?.entity?.startTime?.let {
            item.date = ModuleUtils.getFormattedDate(it)
            item.isDateVisible = true
        }
        item.allAttachments = null
        item.attachmentToShow = null
        item.id = moduleId
        // Reading the download state also feeds the sticky isDownloadFinished flag.
        item.downloadState = getDownloadState(moduleId)
        updateDownloadFinished(item.downloadState)
        item.downloadProgress = ModuleUtils.getDownloadProgress(videoDownloadRepo, moduleId)
        item.downloadActions = ModuleUtils.getDownloadActions(moduleId, item.downloadState)
        val name: String = if (!courseModuleDetails?.entity?.name.isNullOrEmpty()) {
            courseModuleDetails?.entity?.name!!
        } else if (!courseModuleDetails?.entity?.entityName.isNullOrEmpty()) {
            courseModuleDetails?.entity?.entityName!!
        } else {
            ""
        }
        val bundle = SelvoLiaModuleBundle()
        bundle.isFromLessons = isFromLessons
        bundle.isFromNonCourse = isFromNonCourse
        bundle.lessonId = lessonId
        bundle.parentType = parentType
        bundle.parentId = parentId
        item.isFromNonCourse = isFromNonCourse
        item.parentType = parentType
        item.parentId = parentId
        item.lessonId = lessonId
        if (isFromNonCourse) {
            bundle.courseId = "dummy_course_id_for_masterclass"
            bundle.courseName = "MasterClass Series"
            item.courseName = "MasterClass Series"
            if (isFromGalveVan) {
                bundle.courseId = "dummy_course_id_for_galvevan"
                bundle.courseName = "Study Section Videos"
                item.courseName = "Study Section Videos"
            }
        } else {
            val titles = courseModuleDetails?.basicClassInfo?.titles
            bundle.courseId = courseModuleDetails?.basicClassInfo?.id
            bundle.courseName = titles
            if (titles != null) {
                item.courseName = titles
            }
        }
        bundle.moduleId = moduleId
        bundle.clickTag = ModuleUtils.getClickTag()
        bundle.moduleName = name
        item.title = name
        item.selvoLiaModuleBundle = bundle
        item.roomName = courseModuleDetails?.entity?.chatRoomId ?: ""
        return item
    }

    /**
     * Unlike most builders, clickText and entityName take entity.name with no fallback.
     * productName starts as prodName before course titles override it.
     */
    fun postSelectVideoCompletedEvent(prodName: String, prodId: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = SelectVideoCompletedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name
            attributes.entityName = entity.name
            attributes.productName = prodName
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            selectVideoCompletedEvent.value = Event(attributes)
        }
    }

    /**
     * Shared entry point for the category LiveData used by rating, reporting, saving and resource
     * clicks.
     */
    fun postCategory(category: String) {
        categoryEvent.value = Event(category)
    }

    /**
     * On success the fetched time fills both timeStamp and liveTimeStamp. On failure the note
     * still arrives, with its timeStamp replaced, so observers receive it either way.
     */
    fun getLiveVideoTimeStampFromServer(note: Note, moduleId: String) {
        viewModelScope.launch {
            try {
                val time = courseRepository.getLiveVideoTimeStamp(moduleId)
                noteEvent.value = Event(note.copy(timeStamp = time, liveTimeStamp = time))
            } catch (e: Exception) {
                e.message?.let { Log.d("LIVE_TIME", it) }
                noteEvent.value = Event(note.copy(timeStamp = ""))
            }
        }
    }

    /**
     * Same attribute rules as postCourseVideoCompletedEvent, posted to selectVideoResumedEvent.
     */
    fun postSelectVideoResumedEvent(prodName: String, prodId: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = SelectVideoResumedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            selectVideoResumedEvent.value = Event(attributes)
        }
    }

    /**
     * Loading is posted first. Inside the try the category is posted, then Success wraps whatever
     * the repository returns, and an exception posts Error.
     */
    fun unSaveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            unsaveVideoResult.value = RequestResult.Loading("")
            try {
                postCategory("UnSaveClass")
                val result = unsaveVideoResult
                result.value = RequestResult.Success(savedItemsRepo.unSaveVideoItem(request))
            } catch (e: Exception) {
                unsaveVideoResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Stores the group tag pair into the share fields even before details load, so a later share
     * event carries it. productName starts as prodName, and course titles override it when
     * present.
     */
    fun postSelectVideoStartedEvent(
        prodName: String, prodId: String, pitchedProductId: String?, pitchedProductName: String?,
        groupTagId: String, groupTag: String, openedFrom: String
    ) {
        shareGroupTagId = groupTagId
        shareGroupTagName = groupTag
        courseModuleDetails?.entity?.let { entity ->
            val attributes = SelectVideoStartedEventAttributes()
            attributes.productId = prodId
            attributes.entityID = entity.id
            attributes.productName = prodName
            attributes.screen = "CourseVideo"
            attributes.previousScreen = openedFrom
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            attributes.pitchedProductID = pitchedProductId ?: ""
            attributes.pitchedProductName = pitchedProductName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            attributes.groupTagID = shareGroupTagId
            attributes.groupTag = shareGroupTagName
            selectVideoStartedEvent.value = Event(attributes)
        }
    }

    /**
     * If moduleId is unset, the repository gets an empty list. The result is applied on the main
     * thread through updateModuleItems, and errors are ignored.
     */
    fun updateModuleDownloadState(isFromNonCourse: Boolean, parentId: String, parentType: String, lessonId: String, isFromLessons: Boolean, isFromGalveVan: Boolean) {
        val list = ArrayList<Any>()
        val currentModuleId = moduleId
        if (currentModuleId != null) {
            list.add(getLiveClassItem(currentModuleId, isFromNonCourse, parentId, parentType, lessonId, isFromLessons, isFromGalveVan))
        }
        moduleDownloadRepository.updateModuleDownloadState(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateModuleItems(it) }, { })
    }

    /**
     * The screen depends on isSpecificExam: an exam name X gives "Specific Exam Screen ~ X", and
     * otherwise the stored study lesson name is appended. No product fields are set, and clickText
     * and entityName use name with no fallback.
     */
    fun postGalveVanVideoCompletedEvent(prodName: String, prodId: String, isSpecificExam: Boolean, examName: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = GalveVanVideoCompletedEventAttributes()
            attributes.entityID = entity.id
            if (isSpecificExam) {
                attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
            } else {
                attributes.screen = "Specific Study Lesson Internal- " + AppPrefs.getStudyLessonName()
            }
            attributes.clickText = entity.name
            attributes.entityName = entity.name
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            galveVanCompletedEvent.value = Event(attributes)
        }
    }

    /**
     * Same screen and type rules as postGalveVanVideoCompletedEvent, with names falling back to
     * entityName, then empty.
     */
    fun postGalveVanVideoResumedEvent(prodName: String, prodId: String, isSpecificExam: Boolean, examName: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = GalveVanVideoResumedEventAttributes()
            attributes.entityID = entity.id
            if (isSpecificExam) {
                attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
            } else {
                attributes.screen = "Specific Study Lesson Internal- " + AppPrefs.getStudyLessonName()
            }
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            galveVanResumedEvent.value = Event(attributes)
        }
    }

    /**
     * Same rules as postGalveVanVideoResumedEvent, plus productName from the course titles when
     * present.
     */
    fun postGalveVanVideoStartedEvent(prodName: String, prodId: String, isSpecificExam: Boolean, examName: String) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = GalveVanVideoStartedEventAttributes()
            attributes.entityID = entity.id
            if (isSpecificExam) {
                attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
            } else {
                attributes.screen = "Specific Study Lesson Internal- " + AppPrefs.getStudyLessonName()
            }
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            if (entity.isDemoClass) {
                attributes.type = "Demo"
            } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                attributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
            } else {
                attributes.type = "Paid"
            }
            galveVanStartedEvent.value = Event(attributes)
        }
    }

    /**
     * A missing goalId falls back to the selected goal id from preferences, and a missing goalName
     * to that goal's title. Course titles override prodName when present.
     */
    fun postZaltetiaVideoCompletedEvent(prodName: String, prodId: String, goalId: String?, goalName: String?) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = ZaltetiaVideoEventsAttributes()
            val selectedGoalId: String = goalId ?: AppPrefs.getSelectedGoalId()
            attributes.goalId = selectedGoalId
            attributes.entityID = entity.id
            attributes.productId = prodId
            attributes.productName = prodName
            val selectedGoalName = goalName ?: GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
            attributes.goalName = selectedGoalName
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            // Zaltetia events are always typed Paid, whatever the cost or demo flag.
            attributes.type = "Paid"
            zaltetiaCompletedEvent.value = Event(attributes)
        }
    }

    /**
     * Same rules as postZaltetiaVideoCompletedEvent, including the fixed Paid type.
     */
    fun postZaltetiaVideoResumedEvent(prodName: String, prodId: String, goalId: String?, goalName: String?) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = ZaltetiaVideoEventsAttributes()
            val selectedGoalId: String = goalId ?: AppPrefs.getSelectedGoalId()
            attributes.goalId = selectedGoalId
            attributes.entityID = entity.id
            attributes.productId = prodId
            attributes.productName = prodName
            val selectedGoalName = goalName ?: GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
            attributes.goalName = selectedGoalName
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            attributes.type = "Paid"
            zaltetiaResumedEvent.value = Event(attributes)
        }
    }

    fun getSelectedLessonItem(): LiveData<MasterclassUILessonItem> = selectedLessonItem

    /**
     * Same rules as postZaltetiaVideoCompletedEvent, including the fixed Paid type.
     */
    fun postZaltetiaVideoStartedEvent(prodName: String, prodId: String, goalId: String?, goalName: String?) {
        courseModuleDetails?.entity?.let { entity ->
            val attributes = ZaltetiaVideoEventsAttributes()
            val selectedGoalId: String = goalId ?: AppPrefs.getSelectedGoalId()
            attributes.goalId = selectedGoalId
            attributes.entityID = entity.id
            attributes.productId = prodId
            attributes.productName = prodName
            val selectedGoalName = goalName ?: GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
            attributes.goalName = selectedGoalName
            attributes.screen = "CourseVideo"
            attributes.clickText = entity.name ?: entity.entityName ?: ""
            attributes.entityName = entity.name ?: entity.entityName ?: ""
            courseModuleDetails?.basicClassInfo?.titles?.let { attributes.productName = it }
            if (entity.target != null && entity.target!!.isNotEmpty() && !entity.target!![0].title.isNullOrEmpty()) {
                attributes.target = entity.target!![0].title!!
            }
            attributes.type = "Paid"
            zaltetiaStartedEvent.value = Event(attributes)
        }
    }

    fun getMasterclassReminderPopup(): LiveData<RequestResult<MasterclassReminderPopup>> = masterclassReminderPopup

    /**
     * bufferDuration is divided by 1000, so 2500 becomes 2.5, and a null duration is sent as 0.0.
     * classType is Live only when isLiveNow is true, and the instructor is the first listed one or
     * empty.
     */
    fun postVideoBufferEvent(prodName: String, productId: String?, isLandscape: Boolean, isBuffering: Boolean, bufferDuration: Long?) {
        val courseType = if (courseModuleDetails?.basicClassInfo?.isPremium == true) "SelectCourse" else "LearnCourse"
        val screenMode = if (isLandscape) "LandscapeMode" else "PortraitMode"
        val bufferSeconds: Double? = bufferDuration?.let { it / 1000.0 }
        courseModuleDetails?.entity?.let { entity ->
            val classType = if (entity.isLiveNow == true) "Live" else "Normal"
            val instructorName = entity.instructors?.firstOrNull()?.name ?: ""
            val attributes = VideoBufferEventAttributes(
                entity.id, entity.name, instructorName, productId ?: "", prodName, courseType,
                bufferSeconds ?: 0.0, classType, screenMode = screenMode
            )
            bufferAttributesEvent.value = Event(attributes)
        }
    }

    /**
     * Copies type, name, id and availableFrom into a NextActivity, fills the other constructor
     * slots with fixed values, then copies curTime. A null argument posts nothing.
     */
    fun postNextActivity(nextActivity: NextActivityData?) {
        if (nextActivity != null) {
            val activity = NextActivity(
                false, false, null, false, nextActivity.type, "", nextActivity.availableFrom ?: "",
                nextActivity.name, false, nextActivity.availableFrom ?: "", nextActivity.id, ""
            )
            activity.curTime = nextActivity.curTime ?: ""
            nextActivityEvent.value = activity
        }
    }

    /**
     * Posts the rating first, then the RateClass category.
     */
    fun rateClass(rating: Int) {
        rateClassEvent.value = Event(rating)
        postCategory("RateClass")
    }

    // Marks the class completed once 80% is watched and the configured delay has passed
    fun checkClassProgress(timeStamp: String, totalDuration: Long, startedAt: Long, moduleId: String, productId: String, isLiveClass: Boolean, isCompleted: Boolean) {
        try {
            if (shouldSyncProgress) {
                var minutes = ""
                // Minutes are the characters before the first colon, so "41:10" gives 41. Text
                // that does not start with digits makes parseInt throw, and the catch logs it.
                for (index in timeStamp.indices) {
                    if (timeStamp[index] == ':') break
                    minutes += timeStamp[index]
                }
                val watchedMinutes = Integer.parseInt(minutes)
                // totalDuration is in nanoseconds: 3000000000000 converts to 50 minutes. Durations
                // under one minute give 0 and skip the check entirely.
                val totalMinutes = TimeUnit.MINUTES.convert(totalDuration, TimeUnit.NANOSECONDS)
                if (totalMinutes > 0L) {
                    // Long division: 41 * 100 / 50 is 82, which passes, while 39 * 100 / 50 is 78,
                    // which does not.
                    if ((watchedMinutes * 100 / totalMinutes).toInt() >= 80) {
                        val elapsed = System.currentTimeMillis() - startedAt
                        val presubmitDelay: String = RemoteConfigHelper.getInstance().videoProgressPresubmitDelay
                        // elapsed is milliseconds since startedAt and is compared directly with
                        // the remote delay. A non-numeric delay throws into the catch.
                        if (elapsed > presubmitDelay.toLong()) {
                            shouldSyncProgress = false
                            videoCompleted.value = true
                            // An already completed class still sets videoCompleted but skips the
                            // server update.
                            if (!isCompleted) {
                                updateModuleProgress(productId, moduleId, "complete")
                            }
                            Log.d("Class Progress", "Completed")
                            return
                        }
                    }
                    Log.d("Class Progress", "In progress")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Progress Sync", "Failed")
        }
    }

    /**
     * Posts the report event first, then the ReportIssueClicked category.
     */
    fun reportIssue() {
        reportIssueEvent.value = Event(true)
        postCategory("ReportIssueClicked")
    }

    /**
     * Delegates to ModuleUtils with the download repository. getLiveClassItem also uses this to
     * update isDownloadFinished.
     */
    fun getDownloadState(moduleId: String): Int {
        return ModuleUtils.getDownloadState(videoDownloadRepo, moduleId)
    }

    /**
     * Uses postValue. With no m3u8 and offline mode off, nothing is posted.
     */
    fun postM3u8Url() {
        val m3u8 = currentEntity?.m3u8
        if (m3u8 != null) {
            m3u8Url.postValue(m3u8)
            return
        }
        if (isOfflineMode) {
            m3u8Url.postValue("")
        }
    }

    /**
     * Scans the purchased goals stored in preferences; a null goalId or a null list returns false.
     */
    fun isGoalSubscribed(goalId: String?): Boolean {
        val userPurchasedGoals = AppPrefs.getPurchasedGoals()
        if (userPurchasedGoals != null) {
            for (goal in userPurchasedGoals) {
                if (goalId != null && goalId == goal.goalId) {
                    return true
                }
            }
        }
        return false
    }

    fun onStreamRetry() {
        retry()
    }

    /**
     * Looks up classId, or productId when classId is null or empty; a null id set returns false.
     */
    fun isFavourite(classId: String?, productId: String?): Boolean {
        val myFavouriteClassIds = AppPrefs.getFavouriteClassIds()
        val temp = if (classId.isNullOrEmpty()) productId else classId
        return myFavouriteClassIds != null && myFavouriteClassIds.contains(temp)
    }

    fun onPlayerError() {
        retry()
    }

    /**
     * isPremium true goes to premiumClassEntity; false or missing goes to freeClassEntity.
     */
    fun postEntityByClassType() {
        val details = courseModuleDetails
        if (details != null) {
            if (details.basicClassInfo?.isPremium == true) {
                premiumClassEntity.value = details.entity
            } else {
                freeClassEntity.value = details.entity
            }
        }
    }

    /**
     * The cached entity is marked live and unbroken before the response status is checked.
     * broadcasting posts the new URL, broken posts streamBrokenEvent, and any other status posts
     * neither. Any Throwable posts errorEvent and is logged.
     */
    fun retryWithNewM3u8() {
        viewModelScope.launch {
            try {
                val entity = courseRepository.getNewM3u8(
                    moduleId ?: "", parentId ?: "", parentType ?: "class",
                    getStreamProjection(), lessonId ?: ""
                )
                currentEntity?.isLiveCurrently = true
                currentEntity?.isStreamBroken = false
                currentEntity?.isBrokenCurrently = false
                currentEntity?.isLiveNow = true
                currentEntity?.isLive = true
                if (entity?.streamStatus == "broadcasting") {
                    newM3u8Event.value = Event(entity?.m3u8)
                } else if (entity?.streamStatus == "broken") {
                    streamBrokenEvent.value = Event(true)
                }
            } catch (e: Throwable) {
                errorEvent.value = Event(e)
                Log.e("NEW_URL_EXP", e.message.toString())
            }
        }
    }

    /**
     * Does nothing when no entity is loaded or the entity has no resource URLs.
     */
    fun loadResourceUrls() {
        currentEntity?.resourceUrls?.let { urls ->
            populateResourceItems(urls)
        }
    }

    /**
     * The parameter shadows the class's resources property inside this method.
     */
    fun buildResourceItems(resources: List<List<ResourceUrl>>): ArrayList<Any> {
        return courseRepository.getResourceItems(resources)
    }

    fun postDownloadState(updatedStep: Int) {
        downloadStateEvent.value = updatedStep
    }

    /**
     * A null pair posts nothing.
     */
    fun postTordeRen(tordeRen: Pair<String, String>?) {
        if (tordeRen != null) {
            tordeRenEvent.value = Event(tordeRen)
        }
    }

    /**
     * Loading is posted first. Inside the try the category is posted, then Success wraps the
     * repository result, and an exception posts Error.
     */
    fun saveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            saveVideoResult.value = RequestResult.Loading("")
            try {
                postCategory("SavedClass")
                val result = saveVideoResult
                result.value = RequestResult.Success(savedItemsRepo.saveVideoItem(request))
            } catch (e: Exception) {
                saveVideoResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only the first URL of the first group is used, and a missing group, url or name posts
     * nothing. Otherwise the category is posted before the name and URL pair.
     */
    fun populateResourceItems(resourceUrls: List<List<ResourceUrl>>) {
        val videoUrl = resourceUrls.getOrNull(0)?.getOrNull(0)?.url
        val resName = resourceUrls.getOrNull(0)?.getOrNull(0)?.name
        if (resName != null && videoUrl != null) {
            postCategory("tordeRenClicked")
            tordeRenEvent.value = Event(Pair(resName, videoUrl))
        }
    }

    /**
     * onStreamRetry and onPlayerError both end here.
     */
    fun retry() {
        retryWithNewM3u8()
    }

    fun setRatingEnabled(enabled: Boolean) {
        courseRepository.setRatingEnabled(enabled)
    }

    /**
     * Only the exact string from_day_view selects the scheduled activity; anything else, including
     * null, uses nextActivity.
     */
    fun getNextActivity(from: String?) {
        if (from != null && from == "from_day_view") {
            courseModuleDetails?.nextScheduledActivity?.let { nextActivityEvent.value = it }
        } else {
            courseModuleDetails?.nextActivity?.let { nextActivityEvent.value = it }
        }
    }

    /**
     * Updates the cached entity so later chat and player decisions see the stream as live again.
     */
    fun onStreamResumed() {
        currentEntity?.isLiveCurrently = true
        currentEntity?.isStreamBroken = false
        streamResumedEvent.value = Event(true)
    }

    fun setOfflineMode(offline: Boolean) {
        isOfflineMode = offline
    }

    /**
     * Posts an empty title when details or class info are missing; otherwise the titles are
     * posted.
     */
    fun loadCourseTitle() {
        if (courseModuleDetails == null) {
            courseTitle.value = ""
        } else if (courseModuleDetails?.basicClassInfo == null) {
            courseTitle.value = ""
        }
        courseModuleDetails?.basicClassInfo?.let { courseTitle.value = it.titles }
    }

    /**
     * Unlike checkDownloadedVideo, a load error goes to downloadConfigResult instead of falling
     * back to online playback.
     */
    fun loadDownloadConfig(moduleId: String) {
        videoDownloadRepo.getDownloadConfig(moduleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config -> onDownloadConfigLoaded(config) }, { e -> downloadConfigResult.value = Event(e) })
    }

    /**
     * Stores the rated flag and raises the stored prompt count by one before notifying the view.
     */
    fun onRatingSubmitted(isRated: Boolean) {
        courseRepository.setRatingGiven(isRated)
        val count = courseRepository.getRatingCount()
        courseRepository.setRatingCount(count + 1)
        ratingSubmittedEvent.value = Event(true)
    }

    /**
     * Each call adds its own timer, so overlapping calls each fire one event.
     */
    fun startTimer(seconds: Long) {
        timerDisposable.add(Observable.timer(seconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timerEndedEvent.value = Event(true) }, { }))
    }

    /**
     * Disposing stops the countdown tickers, pending polls and timers, which would otherwise keep
     * emitting after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timerDisposable.dispose()
        liveCountdownDisposable.dispose()
        countdownDisposable.dispose()
    }

    /**
     * && binds tighter than ||, so the prompt shows whenever isRated is false, or when the count
     * is not 3 and the feature flag does not disable it. For example, isRated true with count 3
     * posts nothing, and isRated true with count 2 posts unless the flag disables the prompt.
     */
    fun checkRatingPrompt() {
        val isRated = courseRepository.isRatingGiven()
        val count = courseRepository.getRatingCount()
        if (isRated == false || count != 3 && !FeatureFlags.isRatingPromptDisabled()) {
            ratingPromptEvent.value = Event(isRated)
        }
    }

    /**
     * forceNextActivity wins over instanceFrom; otherwise from_day_view selects the scheduled
     * activity. The chosen activity is stamped with videoEnded and posted with postValue, and a
     * missing activity posts nothing.
     */
    fun onVideoEnded(instanceFrom: String, videoEnded: Boolean = true, forceNextActivity: Boolean, isFromGalveVan: Boolean) {
        if (forceNextActivity) {
            courseModuleDetails?.nextActivity?.let {
                it.isVideoEnded = videoEnded
                upNextActivity.postValue(it)
            }
        } else if (!TextUtils.isEmpty(instanceFrom) && instanceFrom == "from_day_view") {
            courseModuleDetails?.nextScheduledActivity?.let {
                it.isVideoEnded = videoEnded
                upNextActivity.postValue(it)
            }
        } else {
            courseModuleDetails?.nextActivity?.let {
                it.isVideoEnded = videoEnded
                upNextActivity.postValue(it)
            }
        }
    }

    fun showNextActivity(activity: NextActivity?) {
        if (activity != null) {
            upNextActivity.postValue(activity)
        }
    }

    /**
     * Success needs a non-null response with success true. Otherwise Error carries the server
     * message, or an empty one when there is none.
     */
    fun joinMasterclassSeries(join: Boolean, masterclassSeriesID: String) {
        viewModelScope.launch {
            val response = courseRepository.joinMasterclassSeries(masterclassSeriesID, join, false)
            if (response != null && response.success) {
                masterclassJoinResult.value = RequestResult.Success(true)
            } else {
                masterclassJoinResult.value = RequestResult.Error(Exception(response?.message ?: ""))
            }
        }
    }

    fun postPlayerVisibility(visible: Boolean) {
        playerVisibilityEvent.value = Event(visible)
    }

    /**
     * The student id comes from preferences; both results and errors are ignored.
     */
    fun updateModuleProgress(courseID: String, moduleId: String, status: String) {
        val studentId: String = AppPrefs.getStudentId()
        courseRepository.updateModuleProgress(courseID, studentId, status, moduleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * Fires delayElapsedEvent once, three seconds after the call.
     */
    fun startDelayTimer() {
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { delayElapsedEvent.value = Event(true) }
    }

    /**
     * Marks the cached entity as not live and broken before notifying; retryWithNewM3u8 later
     * resets both flags.
     */
    fun onStreamBroken() {
        currentEntity?.isLiveCurrently = false
        currentEntity?.isStreamBroken = true
        streamStoppedEvent.value = Event(true)
    }

    /**
     * Ids are stored before the request so polling can reuse them. parentId is set to the course
     * id, and parentType keeps its previous value. Loading is posted first, and any Throwable from
     * the request or from onCourseDetailsLoaded posts Error.
     */
    fun getEntityDetails(courseID: String, moduleID: String, projection: String, lessonId: String) {
        moduleId = moduleID
        courseId = courseID
        this.lessonId = lessonId
        parentId = courseID
        viewModelScope.launch {
            try {
                entityResult.value = RequestResult.Loading("")
                val response = courseRepository.getEntityDetails(courseID, moduleID, projection, lessonId)
                onCourseDetailsLoaded(response)
            } catch (e: Throwable) {
                entityResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Live Class, Video and Doubt Class, compared ignoring case, go to nextVideoActivity; every
     * other type goes to nextNonVideoActivity. The day view uses the scheduled activity only when
     * isFromLessons is false.
     */
    fun postNextActivityByType(instanceFrom: String, isFromLessons: Boolean) {
        if (!TextUtils.isEmpty(instanceFrom) && instanceFrom == "from_day_view" && !isFromLessons) {
            courseModuleDetails?.nextScheduledActivity?.let {
                if (!it.type.equals("Live Class", true) && !it.type.equals("Video", true)
                    && !it.type.equals("Doubt Class", true)
                ) {
                    nextNonVideoActivity.value = it
                } else {
                    nextVideoActivity.value = it
                }
            }
        } else {
            courseModuleDetails?.nextActivity?.let {
                if (!it.type.equals("Live Class", true) && !it.type.equals("Video", true)
                    && !it.type.equals("Doubt Class", true)
                ) {
                    nextNonVideoActivity.value = it
                } else {
                    nextVideoActivity.value = it
                }
            }
        }
    }

    /**
     * Stores the clicked lesson for getSelectedLessonItem observers.
     */
    override fun onLessonItemClicked(lessonItem: MasterclassUILessonItem) {
        selectedLessonItem.value = lessonItem
    }

    /**
     * Same flow as getEntityDetails, but it stores parentType and parentId from the arguments and
     * leaves courseId unchanged.
     */
    fun getEntityDetailsForMC(
        moduleId: String, parentId: String, parentType: String, projection: String, lessonId: String,
        isFromNonCourse: Boolean, isFromLessons: Boolean, isFromGalveVan: Boolean
    ) {
        this.moduleId = moduleId
        this.parentType = parentType
        this.parentId = parentId
        this.lessonId = lessonId
        viewModelScope.launch {
            try {
                entityResult.value = RequestResult.Loading("")
                val response = courseRepository.getEntityDetailsForMC(
                    moduleId, parentId, parentType, projection, lessonId,
                    isFromNonCourse, isFromLessons, isFromGalveVan
                )
                onCourseDetailsLoaded(response)
            } catch (e: Throwable) {
                entityResult.value = RequestResult.Error(e)
            }
        }
    }

    // Projection limiting the polled entity to its stream fields
    private fun getStreamProjection() = "{\"entity\":{\"m3u8\":1,\"streamStatus\":1,\"chatRoomId\":1}}"

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
    }

    override fun onLessonSelected(item: Lesson) {
    }
}
