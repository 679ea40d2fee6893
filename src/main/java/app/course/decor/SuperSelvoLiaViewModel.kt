/*
 * Loads and holds the course lists for a dashboard screen and exposes each result to the UI
 * through LiveData, usually as a RequestResult. getCourseData fills mainListForAllCourses and
 * landingResponse, and getEnrollCourseData fills itemsList. Paging, filter clicks and "view more"
 * expansion then edit these shared lists in place and post them again. Tag loading checks the
 * saved filter against the fresh tags and can cancel both list loads. Enroll and unenroll taps
 * come in through the listener overrides, update the course's flags, and post the course with its
 * position.
 */
package app.course.decor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.listeners.DalteViaActionListener
import app.course.listeners.DalteViaItemListener
import app.events.Event2
import app.prefs.AppPrefs
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.network.RequestResult
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SuperSelvoLiaViewModel(val repo: SuperPurchasedDashboardRepo) :
    ViewModel(), DalteViaItemListener, DalteViaActionListener {

    /**
     * Set only when getCourseData succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainListForAllCourses: SyriLinResponse
    private var goalIdLiveData = MutableLiveData<String>()
    private val firstCourseLiveData = MutableLiveData<Course>()
    private val secondCourseLiveData = MutableLiveData<Course>()
    private var moduleBundle = SelvoLiaModuleBundle()
    val enrollResultLiveData = MutableLiveData<Pair<PerticularSuperCoursesDetails, Int>>()
    val unenrollResultLiveData = MutableLiveData<Pair<PerticularSuperCoursesDetails, Int>>()
    /**
     * Both job handles are kept so applyAllCoursesFilter can cancel a list load that is still
     * running.
     */
    private var courseJob: Job? = null
    private var enrollJob: Job? = null
    val goalIdEvent = SingleLiveEvent<String>()
    /**
     * Stays null until the first course load succeeds, and onFilterClicked does nothing while it
     * is null.
     */
    var landingResponse: SyriLinResponse? = null
    val enrollRequestLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    /**
     * Replaced by getEnrollCourseData or by a "classes" filter result, and edited in place by
     * insertCoursesBeforeViewMore.
     */
    private var itemsList: MutableList<Any>? = ArrayList()
    val tagStatsLiveData by lazy {
        MutableLiveData<List<TagStats>>()
    }

    val filterClickedLiveData = MutableLiveData<Boolean>()

    val filterVisibleLiveData = MutableLiveData<Boolean>()

    private val flagLiveData = MutableLiveData<Boolean>()

    val courseDataLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val enrollCourseDataLiveData by lazy { MutableLiveData<RequestResult<Any>>() }

    val tagsLiveData by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val filterLiveData by lazy {
        MutableLiveData<Event2<Boolean>>()
    }

    private val miscLiveData by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    private fun postCourseResult(data: SyriLinResponse) {
        // LiveData.setValue must run on the main thread, which holds here because every caller
        // runs on it or inside viewModelScope.
        courseDataLiveData.value = RequestResult.Success(data)
    }

    private fun updateList(mutableList: List<Any>?) {
        // A null list is posted as an empty list, so observers never receive null data.
        enrollCourseDataLiveData.value = RequestResult.Success(mutableList ?: ArrayList())
    }


    // Falls back to "All Courses" and cancels pending loads when the saved filter is no longer among the tags.
    private fun applyAllCoursesFilter(tagStatsList: List<TagStats>): Boolean {
        val isClickedFilterNotExist =
            tagStatsList.firstOrNull { it.id == AppPrefs.getToShowFilterInSuper() } == null
        if (isClickedFilterNotExist) {
            AppPrefs.setToShowFilterInSuper("")
            AppPrefs.setSelectedFilterInSuper("All Courses")
            enrollJob?.cancel()
            courseJob?.cancel()
            // Observers get true when the filter was reset and false when the saved filter is
            // still valid.
            filterLiveData.value = Event2(true)
        } else filterLiveData.value = Event2(false)

        // True tells getTagsData not to post the tags.
        return isClickedFilterNotExist
    }

    fun getNextItemList() {
        viewModelScope.launch {
            try {
                // If getCourseData has not yet succeeded, replaceViewMoreWithCourses throws on the
                // lateinit list, and the catch below only logs it.
                val items = repo.fetchNextCoursesPage()
                replaceViewMoreWithCourses(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getTagsData(goalId: String) {
        // Loading is set right away, before the coroutine starts, so the UI can show progress at
        // once.
        tagsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val tagsList = repo.fetchTagStats(goalId)
                val sameTagStatsFilter = applyAllCoursesFilter(tagsList)
                // When the filter was reset, tagsLiveData stays at Loading rather than getting
                // Success.
                if (!sameTagStatsFilter) {
                    tagsLiveData.value = RequestResult.Success(tagsList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tagsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun showFilter() {
        filterClickedLiveData.value = true;
    }

    fun onFilterClicked(tagStats: TagStats, type: String, position: Int?) {
        val data = landingResponse ?: return
        // Tag stats are built from the cached landing response before any network call is made.
        tagStatsLiveData.value = repo.buildTagStatsForTag(data, tagStats)
        enrollRequestLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // Only the "classes" type sends a request.
                if (type == "classes") {
                    val classByTagAppResponse = repo.onClassesFilterClicked(data, tagStats)

                    // Carries the caller's position back to the observer together with the
                    // response.
                    classByTagAppResponse.index = position

                    // Later "view more" expansion then works on the filtered list.
                    itemsList = classByTagAppResponse.enrolledCourseItemsList
                    // postValue hands the value to the main thread asynchronously, unlike the
                    // direct value assignments elsewhere.
                    enrollRequestLiveData.postValue(RequestResult.Success(classByTagAppResponse))

                }
            } catch (e: Exception) {
                enrollRequestLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun setFilterVisible(areAllClassesExpired: Boolean) {
        filterVisibleLiveData.value = areAllClassesExpired
    }


    fun replaceViewMoreWithCourses(result: List<Any?>) {
        // Example: a list of [A, B, VM] with result [C, VM2] becomes [A, B, C, VM2], and with
        // result [C] it becomes [A, B, C]. New items are appended at the end, not at the removed
        // index.
        val viewMoreModel = mainListForAllCourses.itemsList.firstOrNull { it is ViewMoreModel }
        val viewMoreIndex = mainListForAllCourses.itemsList.indexOfFirst { it == viewMoreModel }
        mainListForAllCourses.itemsList.removeAt(viewMoreIndex)


        if (result.size == 1) {
            mainListForAllCourses.itemsList.add(result[0] as AllCoursesWithTags)
        } else {
            mainListForAllCourses.itemsList.add(result[0] as AllCoursesWithTags)
            mainListForAllCourses.itemsList.add(result[1] as ViewMoreModel)
        }

        // Posts the same list object again after editing it in place.
        postCourseResult(mainListForAllCourses)
    }

    // Replaces the "view more" entry with the repo's courses, inserting the rest right after it.
    fun insertCoursesBeforeViewMore() {
        val viewMoreModel = itemsList?.firstOrNull { it is ViewMoreModel }
        val viewMoreIndex = itemsList?.indexOfFirst { it == viewMoreModel }
        val courseTypeList = ArrayList<Any>()
        // The repo fills the new entries into courseTypeList.
        repo.fillCoursesInto(courseTypeList)

        (viewMoreIndex?.takeIf { it >= 0 } ?: return).let { index ->
            courseTypeList.forEachIndexed { i, any ->
                if (i == 0) {
                    // Example: [X, VM, Y] with courses [c1, c2] becomes [X, c1, c2, Y].
                    itemsList?.set(index, any)
                } else {
                    itemsList?.add(index + i, any)
                }
            }

            // A copy is posted, so observers hold a different list from itemsList, which keeps
            // being edited.
            updateList(itemsList?.toMutableList())
        }
    }

    override fun onGoalIdChanged(goalId: String) {
        // SingleLiveEvent delivers each goal id once rather than replaying it to new observers.
        goalIdEvent.value = goalId
    }

    override fun postUnEnrollCid(
        perticularSuperCoursesDetails: PerticularSuperCoursesDetails,
        position: Int
    ) {
        viewModelScope.launch {
            val courseId = perticularSuperCoursesDetails.id!!
            repo.postUnEnrollCourse(courseId)
                .onStart { }
                .catch { unenrollResultLiveData.value = Pair(perticularSuperCoursesDetails, position) }
                .collect { wasSuccess ->
                    if (wasSuccess) {
                        // The flags change only when the repo reports success, but the pair is
                        // posted in both cases.
                        perticularSuperCoursesDetails.unenroll = true
                        perticularSuperCoursesDetails.enroll = false
                    }
                    unenrollResultLiveData.value = Pair(perticularSuperCoursesDetails, position)
                }
        }
    }

    override fun postEnrollCid(
        perticularSuperCoursesDetails: PerticularSuperCoursesDetails,
        position: Int
    ) {
        viewModelScope.launch {
            val courseId = perticularSuperCoursesDetails.id!!
            repo.postEnrollCourse(courseId)
                .onStart { }
                .catch { enrollResultLiveData.value = Pair(perticularSuperCoursesDetails, position) }
                .collect { wasSuccess ->
                    if (wasSuccess) {
                        perticularSuperCoursesDetails.unenroll = false
                        perticularSuperCoursesDetails.enroll = true
                    }
                    enrollResultLiveData.value = Pair(perticularSuperCoursesDetails, position)
                }
        }
    }

    fun getCourseData(request: SuperRequestBundle) {
        courseDataLiveData.value = RequestResult.Loading("")
        // The job is stored so that applyAllCoursesFilter can cancel this load.
        courseJob = viewModelScope.launch {
            try {
                mainListForAllCourses = repo.fetchCoursesData(request)

                // The visit is recorded only after the fetch has succeeded.
                repo.markCoursePageVisited()
                postCourseResult(mainListForAllCourses)

                // landingResponse is the same object as mainListForAllCourses, so paging edits
                // also show up in the data used by onFilterClicked.
                landingResponse = mainListForAllCourses
            } catch (e: Exception) {
                e.printStackTrace()
                // A cancellation from applyAllCoursesFilter is logged but not shown to the UI as
                // an error.
                if (e !is CancellationException) {
                    courseDataLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }

    fun getEnrollCourseData(request: SuperRequestBundle) {
        enrollCourseDataLiveData.value = RequestResult.Loading("")
        enrollJob = viewModelScope.launch {
            try {
                // Stored as a mutable list so insertCoursesBeforeViewMore can replace and add
                // entries.
                itemsList = repo.fetchEnrollCoursesData(request).toMutableList()
                updateList(itemsList?.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
                if (e !is CancellationException) {
                    enrollCourseDataLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }

}
