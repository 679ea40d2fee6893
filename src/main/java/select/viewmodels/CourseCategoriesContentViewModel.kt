/*
 * Holds the state for a course-category screen: one LiveData carries the content (Loading, Success
 * or Error), one carries the outcome of reminder requests, and one carries the banner pager
 * position. setCategoryId stores the category and starts a full load through reloadContent, which
 * publishes Loading and then fetches with the stored selectedId and showPrograms flag.
 * loadSuggestedCourses fetches more items by counting the matching entries in the current Success
 * list and using that count as the skip. Lesson taps arrive through the MasterclassListener
 * callback onLessonSelected and become reminder requests, and trackReminderAnalytics reports the
 * resulting reminder state.
 */
package select.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import app.network.api.MasterclassListener
import app.ui.util.CommonUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LessonsService
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import app.analytics.events.LessonEvent
import kotlinx.coroutines.launch

class CourseCategoriesContentViewModel(
    testBookSelectRepo: TestBookSelectRepo)  : ViewModel(), MasterclassListener {

    private var repo: TestBookSelectRepo = testBookSelectRepo
    /**
     * Single channel for the screen's content: full loads and suggested-course pages both
     * overwrite it, and the count helpers read it back as a Success wrapping a List.
     */
    private val courseCategoriesLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Empty until setCategoryId is called; every repo query sends it.
     */
    private var categoryId: String = ""
    private var selectedId: Long = 0
    /**
     * Picks Program versus Course both in the queries and in countCoursesOrPrograms; changing it
     * does not reload, so set it before setCategoryId or reloadCurrent.
     */
    private var showPrograms: Boolean = false
    // For handling reminders
    val reminderRepo = LessonsService()
    /**
     * Fed with postValue from setReminder: first Loading, then Success with the updated lesson or
     * Error.
     */
    private val reminderLiveData = MutableLiveData<RequestResult<Lesson>>()
    private val bannerPositionLiveData = MutableLiveData<LoopingBannerPagerPosition>()

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        // not applicable
    }

    /**
     * A lesson tap from the masterclass list becomes a reminder request for that lesson.
     */
    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    private fun reloadContent(id: Long) {
        // Loading is published synchronously before the coroutine starts, so observers see it even
        // if the fetch fails at once.
        courseCategoriesLiveData.value = RequestResult.Loading("")
        getCourseCategoriesContentData(id)
    }

    private fun countSuccessfulBatches(): Long {
        // Assumes the current value is a Success whose data is a List; any other state makes the
        // cast throw. Only OurSuccessfulBatchResponse entries are counted, so other rows mixed
        // into the list do not shift the offset.
        return ((courseCategoriesLiveData.value as RequestResult.Success<Any>).data as List<Any>)
            .count { it is OurSuccessfulBatchResponse }
            .toLong()
    }

    private fun getAllPreviousBatches(skip: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val result = repo.getPreviousBatchesData(
                    categoryId = categoryId,
                    skip = skip, limit = limit
                )
                // Replaces the whole content value with this page's result rather than appending
                // to it.
                courseCategoriesLiveData.value = RequestResult.Success(result)
            }catch (e: Exception){
                e.printStackTrace()
                courseCategoriesLiveData.value = RequestResult.Error(e)
            }

        }
    }

    private fun getAllCoursesData(skip: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val result = repo.getAllCourses(
                    categoryId = categoryId,
                    skip = skip, limit = limit,
                    showPrograms = showPrograms
                )
                courseCategoriesLiveData.value = RequestResult.Success(result)

            } catch (e: Exception) {
                e.printStackTrace()
                courseCategoriesLiveData.value = RequestResult.Error(e)
            }
        }
    }


    private fun getCourseCategoriesContentData(id: Long) {
        viewModelScope.launch {
            try {
                val courseCats =
                    repo.getCourseCategoriesContent(categoryId, id, showPrograms)
                this@CourseCategoriesContentViewModel.courseCategoriesLiveData.value =
                    RequestResult.Success(courseCats)
            }catch (e: Exception){
                e.printStackTrace()
                courseCategoriesLiveData.value = RequestResult.Error(e)
            }

        }
    }

    /**
     * Same Success-and-List precondition as countSuccessfulBatches, counting Program entries when
     * showPrograms is true and Course entries otherwise.
     */
    private fun countCoursesOrPrograms(): Long {
        return if(showPrograms)
            ((courseCategoriesLiveData.value as RequestResult.Success<Any>).data as List<Any>).count { it is Program }.toLong()
        else
            ((courseCategoriesLiveData.value as RequestResult.Success<Any>).data as List<Any>).count { it is Course}.toLong()
    }


    fun getReminderLiveData(): LiveData<RequestResult<Lesson>>{
        return reminderLiveData
    }

    fun getBannerPositionLiveData(): MutableLiveData<LoopingBannerPagerPosition>{
        return bannerPositionLiveData
    }

    fun getRepo() : TestBookSelectRepo {
        return repo
    }

    fun getCourseCategoriesLiveData(): MutableLiveData<RequestResult<Any>>{
        return courseCategoriesLiveData
    }

    fun getCategoryId() : String{
        return categoryId
    }

    fun reloadCurrent(){
        reloadContent(selectedId)
    }



    fun setCategoryId(id : String?){
        // A null id throws here before any load starts; a non-null id is stored and a full reload
        // follows.
        categoryId = id!!
        reloadContent(selectedId)
    }

    fun setBannerPosition(supergroup: TargetSuperGroup, groupId : Int, currentPosition: Int){
        bannerPositionLiveData.value = LoopingBannerPagerPosition(supergroup, groupId, currentPosition)
    }

    fun setShowPrograms(flag : Boolean){
        showPrograms = flag
    }

    fun isShowPrograms(): Boolean{
        return showPrograms
    }

    private fun buildLessonEvent(lesson: Lesson): LessonEventBuilder {
        return LessonEventBuilder().apply {
            // Missing ids and names are sent as NA, so every attribute has a value.
            setMcSeriesId(lesson.mcSeriesId ?: "NA")
            setMcSeriesName(lesson.mcSeriesName ?: "NA")
            setLessonId(lesson._id ?: "NA")
            setLessonName(lesson.properties.name ?: "NA")
            setScreen("Course Category")
            // Reflects whatever reminderFlag the lesson holds when called, which setReminder sets
            // from the server response.
            setStatus(if(lesson.reminderFlag) "Reminder set" else "Reminder reset")
            // The target is added only when the first target has a non-empty title; otherwise the
            // attribute stays unset.
            if(lesson.properties.targets?.isNotEmpty() == true)
                lesson.properties.targets?.getOrNull(0)?.title?.let {
                    if(it.isNotEmpty())
                        setTarget(it)
                }
        }
    }

    // Reminder Me
    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            this@CourseCategoriesContentViewModel.reminderLiveData.postValue(
                RequestResult.Loading(
                    null
                )
            )
            // The request body carries the lesson id and its series id.
            val reminderMeParams = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId))
            try {
                val reminderMeResponse = reminderRepo.remindMe(reminderMeParams)
                // The flag counts as set only when the call succeeded and the details say so; a
                // null response or success false gives false.
                val isSet = reminderMeResponse?.success == true && reminderMeResponse.details.reminderFlag
                // Mutates the caller's lesson object in place, so every reference to it sees the
                // new flag.
                item.reminderFlag = isSet
                this@CourseCategoriesContentViewModel.reminderLiveData.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                this@CourseCategoriesContentViewModel.reminderLiveData.postValue(RequestResult.Error(e))
            }
        }
    }

    // load suggested courses
    fun loadSuggestedCourses(type: ViewAllSuggestedCourses){
        // Only the titles PreviousBatch and AllCourses start a load; any other title does nothing.
        // The skip is the number of matching items already held, e.g. a list of 12 Course items
        // plus 3 other rows with showPrograms false gives skip 12 and limit 20.
        if(type.title.equals("PreviousBatch")){
            val skip = countSuccessfulBatches()
            getAllPreviousBatches(skip = skip, limit = 30)
        }else if(type.title.equals("AllCourses")){
            val skip = countCoursesOrPrograms()
            getAllCoursesData(skip = skip, limit = 20)
        }

    }

    /**
     * Pass the lesson from a reminder Success so the reported status matches the server's answer.
     */
    fun trackReminderAnalytics(context: Context, updatedLesson: Lesson) {
        val eventAttributes = buildLessonEvent(updatedLesson)
        Analytics.trackEvent(LessonEvent(eventAttributes), context)
    }

}
