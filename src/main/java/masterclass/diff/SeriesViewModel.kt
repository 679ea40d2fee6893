/*
 * Backs a series screen and keeps its state. getSeriesDetails loads a series and copies its id,
 * title, first target and first super group into fields. The analytics builders then read those
 * fields. Reminder toggling and enrolment report their results through LiveData. Both enrollUser
 * and fetchSeriesItems read the series id from seriesIdLiveData, which callers fill through
 * getSeriesIdLiveData, because nothing in this class sets it. setReminder also reads WA opt-in
 * flags from shared prefs to decide on a popup, and may switch opt-in on.
 */
package masterclass.diff

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import eventdata.SeriesViewedEvent
import app.network.api.MasterclassListener
import app.ui.util.CommonUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.MasterclassRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import app.analytics.events.LessonEvent
import app.masterclass.SeriesJoinedEvent
import kotlinx.coroutines.launch
import androidx.paging.cachedIn
import okhttp3.RequestBody
import com.google.gson.JsonObject

class SeriesViewModel(val repo: MasterclassRepo) : ViewModel(),
    MasterclassListener {

    /**
     * Set only by a successful getSeriesDetails and cleared when that call fails;
     * buildSeriesViewedEvent falls back to "NA" while it is null.
     */
    private var series: MasterclassSeries? = null

    private val seriesIdLiveData = MutableLiveData<String>()

    private val weldeZoLiveData = MutableLiveData<Boolean>()

    private val titleLiveData = MutableLiveData<String>()

    /**
     * These six fields are written by a successful getSeriesDetails and read by
     * buildSeriesJoinedEvent. A missing first target or super group leaves an empty string, and a
     * failed load keeps the previous values.
     */
    var productId = ""

    var productName = ""

    var superGroupId = ""

    var superGroup = ""

    var targetId = ""

    var target = ""

    private val weldeZoRepo by lazy {
        WeldeZoRepo()
    }
    private val lessonLiveData = MutableLiveData<RequestResult<Lesson>>()
    /**
     * Starts as null; setReminder posts a new triple only when the server reports success.
     */
    private val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)

    private fun updateWeldeZo(status: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(status)
        }
    }

    /**
     * Any missing id or name becomes "NA". The reminder status reflects the flag at call time, so
     * calling after setReminder logs the server's value. Only the first target is used, and only
     * if its title is non-empty.
     */
    private fun buildMasterseriesExploreEvent(updatedLesson: Lesson): LessonEventBuilder {
        val lessonEvent = LessonEventBuilder()
        lessonEvent.apply {
            setSeriesId(
                updatedLesson.mcSeriesId ?: "NA"
            )
            setSeriesName(
                updatedLesson.mcSeriesName ?: "NA"
            )
            setLessonId(
                updatedLesson._id ?: "NA"
            )
            setLessonName(
                updatedLesson.properties.name ?: "NA"
            )
            setScreen("Masterseries Explore")
            setReminderStatus(
                if (updatedLesson.reminderFlag) "Reminder set" else "Reminder reset"
            )
            updatedLesson.properties.targets?.let {
                if (it.isNotEmpty() && it[0].title.isNullOrEmpty().not()) {
                    setTarget(it[0].title!!)
                }
            }
        }
        return lessonEvent
    }

    private fun buildSeriesJoinedEvent(): MasterclassSeriesJoinedEventAttributes {
        val attributes: MasterclassSeriesJoinedEventAttributes =
            MasterclassSeriesJoinedEventAttributes()
        attributes.apply {
            productID = productId
            productName = this@SeriesViewModel.productName
            screen = "Masterseries Explore"
            target = this@SeriesViewModel.target
            targetID = targetId
            superGroupID = superGroupId
            superGroup = this@SeriesViewModel.superGroup
        }
        return attributes
    }

    /**
     * The product id and name reuse the series id and title, so both pairs always match.
     */
    fun buildSeriesViewedEvent(): SeriesViewedEvent {
        val seriesViewedEvent = SeriesViewedEvent()
        seriesViewedEvent.apply {
            setSeriesId(series?._id ?: "NA")
            setSeriesName(series?.properties?.title ?: "NA")
            setProductId(series?._id ?: "NA")
            setProductName(series?.properties?.title ?: "NA")
            setScreen("Masterseries Explore")
            series?.properties?.target?.let {
                if (it.isNotEmpty() && it[0].title.isNullOrEmpty().not()) {
                    setTarget(it[0].title!!)
                }
            }
        }
        return seriesViewedEvent
    }

    /**
     * Each call builds a new LiveData that emits exactly one Success or Error. For example, an
     * empty targetSuperGroup list makes getOrNull(0) null, so superGroupId and superGroup both
     * become "".
     */
    fun getSeriesDetails(mid: String): LiveData<RequestResult<SeriesDetailsModel>> = liveData {
        try {
            val data = repo.getSeriesDetails(mid)
            if (data.success) {
                series = data.details.masterclassSeries
                productId = data.details.masterclassSeries._id
                // The liveData block runs on the main dispatcher, so setting value directly is
                // allowed here.
                titleLiveData.value = data.details.masterclassSeries.properties.title
                productName = data.details.masterclassSeries.properties.title

                superGroupId =
                    data.details.masterclassSeries.properties.targetSuperGroup
                        ?.getOrNull(0)?._id.orEmpty()

                superGroup =
                    data.details.masterclassSeries.properties.targetSuperGroup
                        ?.getOrNull(0)?.title.orEmpty()

                targetId =
                    data.details.masterclassSeries.properties.target?.getOrNull(0)?._id
                        .orEmpty()
                target =
                    data.details.masterclassSeries.properties.target?.getOrNull(0)?.title
                        .orEmpty()

                emit(RequestResult.Success(data))
            } else {
                // A response without success is reported as an Error, just like a thrown
                // exception.
                emit(RequestResult.Error(Exception("Exception")))
                titleLiveData.value = null
                series = null
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
            titleLiveData.value = null
            series = null
        }
    }

    fun getTitleLiveData() = titleLiveData

    fun getWeldeZoLiveData() = weldeZoLiveData

    /**
     * A null context skips logging entirely.
     */
    fun logSeriesJoined(mContext: Context?) {
        mContext?.run {
            Analytics.logEvent(
                SeriesJoinedEvent(buildSeriesJoinedEvent()),
                mContext
            )
        }
    }

    fun logLessonUpdated(context: Context, updatedLesson: Lesson) {
        Analytics.logEvent(
            LessonEvent(buildMasterseriesExploreEvent(updatedLesson)),
            context
        )
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // Loading is posted before the prefs are read, so observers see it even if the request
            // later fails.
            lessonLiveData.postValue(RequestResult.Loading(null))
            val weldeZo =
                weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val shouldShowWAPopUp =
                weldeZoRepo.getMasterclassWAPopUpStatusFromSharedPrefs()
            val mobileVerified =
                weldeZoRepo.getMobileVerifiedFromSharedPrefs()
            val params: RequestBody = CommonUtils.toRequestBody(
                CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId)
            )
            try {
                val result = repo.setRemindMe(params)
                // Inside this block item.reminderFlag still holds the old value, so "not
                // reminderFlag" means a reminder is being set. Afterwards the flag becomes the
                // server's details.reminderFlag on success, or false when the result is null or
                // unsuccessful.
                item.reminderFlag = result?.run {
                    if (result.success) {
                        // The first value is true only if the popup is allowed, a reminder is
                        // being set, the user has not opted in, and the mobile is verified. The
                        // third value is false whenever the popup is allowed and the user has not
                        // opted in; otherwise it is true when setting a reminder with a verified
                        // mobile. Example: popup off, opted in, flag false, verified gives false,
                        // name, true.
                        showPopUp.postValue(
                            WhatsappTextTriple(
                                shouldShowWAPopUp
                                        && item.reminderFlag.not()
                                        && weldeZo.not()
                                        && mobileVerified,
                                item.properties.name,
                                if (shouldShowWAPopUp && !weldeZo) false
                                else !item.reminderFlag && mobileVerified
                            )
                        )
                        // Opt-in is switched on whether or not the popup is allowed. Example: not
                        // opted in, setting a reminder, verified calls updateWeldeZo(true).
                        if (weldeZo == false && !item.reminderFlag && mobileVerified)
                            updateWeldeZo(true)
                        details.reminderFlag
                    } else false
                } ?: false
                // Success is posted even when the server declined; in that case the item's flag is
                // false.
                lessonLiveData.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                lessonLiveData.postValue(RequestResult.Error(e))
            }
        }
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {}

    fun getShowPopUp(): MutableLiveData<WhatsappTextTriple?> = showPopUp

    fun enrollUser(enroll: Boolean): LiveData<RequestResult<Boolean>> = liveData {
        // Without a series id the LiveData never emits, so observers get no Loading or result.
        if (seriesIdLiveData.value == null) return@liveData
        emit(RequestResult.Loading(null))
        val seriesStatus = JsonObject().apply {
            addProperty("enroll", enroll)
            addProperty("unroll", !enroll)
        }
        // Sends enroll and its inverse as the two flags, with the third fixed to false.
        val params = EnrolledReqModel(enroll, !enroll, false)
        try {
            val response = repo.enrollMasterclass(seriesIdLiveData.value!!, params)
            if (response.success) {
                emit(RequestResult.Success(true))
            } else {
                // Failure carries an empty message; a caught exception is wrapped in a new
                // Exception.
                emit(RequestResult.Error(Exception("")))
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(Exception(e)))
        }
    }

    fun getSeriesIdLiveData() = seriesIdLiveData

    fun getLessonResult(): LiveData<RequestResult<Lesson>> = lessonLiveData

    /**
     * Selecting a lesson toggles its reminder through setReminder.
     */
    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    /**
     * The series id must already be set, or the non-null assertion throws. cachedIn shares the
     * paged stream for as long as viewModelScope lives.
     */
    fun fetchSeriesItems(type: String, resetCache: Boolean) =
        repo.getPagedMasterclassData(
            seriesIdLiveData.value!!,
            type,
            resetCache
        ).cachedIn(viewModelScope)
}
