/*
 * Loads one course module's details and turns them into LiveData events for the screen.
 * fetchEntityDetails sets entityResult to Loading, fetches from CourseRepository in
 * viewModelScope, then postSuccess stores the data, publishes nextActivity and sets entityResult
 * to Success. Later calls such as openModule, routePremiumClass, emitFreeClass and hasAccess read
 * the details back from entityResult, so they do nothing useful until a Success has been posted.
 * processResponse is called separately with a response and sorts it into type, access, lock and
 * enrollment events.
 */
package app.syviRix

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.resource_module.R

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModuleStateViewModel(val courseRepo: CourseRepository): ViewModel(){

    val entityResult = MutableLiveData<RequestResult<Any>>()
    val courseIdData = MutableLiveData<String>()

    /**
     * Passing the CoroutineExceptionHandler key makes this element take the handler slot in the
     * coroutine context.
     */
    private val exceptionHandler = ModuleExceptionHandler(CoroutineExceptionHandler)
    val fetchStatus = MutableLiveData<RequestResult<Any>>()

    var nextActivity = MutableLiveData<NextActivity>()

    //Events
    val quizData = MutableLiveData<CourseModuleDetailsData>()
    val practiceData = MutableLiveData<CourseModuleDetailsData>()
    val testData = MutableLiveData<CourseModuleDetailsData>()
    val notesData = MutableLiveData<CourseModuleDetailsData>()
    val lockedData = MutableLiveData<CourseModuleDetailsData>()
    val enrollData = MutableLiveData<Any>()
    val cannotEnrollData = MutableLiveData<Any>()
    val basicData = MutableLiveData<CourseModuleDetailsData>()
    val notAccessibleData = MutableLiveData<CourseModuleDetailsData>()

    //CTAs
    val quizCtaId = MutableLiveData<String>()
    val quizResultId = MutableLiveData<String>()
    val practiceEvent = MutableLiveData<Any>()
    val testEvent = MutableLiveData<Any>()
    val testResultEvent = MutableLiveData<Any>()

    val notesEvent = MutableLiveData<CourseModuleDetailsData>()
    val accessDeniedData = MutableLiveData<CourseModuleDetailsData>()
    val premiumLockedData = MutableLiveData<CourseModuleDetailsData>()
    val premiumClassId = MutableLiveData<String>()

    val freeClassEvent = MutableLiveData<Boolean>()

    private var courseModuleDetails : CourseModuleDetailsData?= null

    /**
     * Returns the data only while entityResult holds Success; Loading, Error or no value give
     * null.
     */
    fun getCourseModuleDetails() : CourseModuleDetailsData?{
        return when(val value = entityResult.value){
            is RequestResult.Success -> value.data as CourseModuleDetailsData
            else -> null
        }
    }

    /**
     * With access, moduleType picks the event ("Quiz", "Practice", "Test" or "Notes"; any other
     * string emits nothing); without access, the details go to accessDeniedData.
     */
    fun openModule(moduleType: String){

        val courseModuleDetailsData = getCourseModuleDetails()

        if(hasAccess()){
            when (moduleType){
                "Quiz" -> {
                    // Throws if entity.courses is null or empty; the quiz id is taken from the
                    // first course.
                    val quizId = getCourseModuleDetails()?.entity?.courses!![0].id
                    // module_cta holds a string resource id, so it is compared with
                    // R.string.view_results to choose the results event over the start event.
                    if(courseModuleDetailsData?.module_cta == R.string.view_results){
                        quizResultId.value = quizId
                    } else{
                        quizCtaId.value = quizId
                    }
                }
                "Practice" -> practiceEvent.value = Any()
                "Test" -> {
                    if(courseModuleDetailsData?.module_cta == R.string.view_results){
                        testResultEvent.value = Any()
                    } else{
                        testEvent.value = Any()
                    }
                }
                "Notes" -> {
                    courseModuleDetailsData?.let {
                        notesEvent.value = it
                    }
                }
            }
        } else{
            courseModuleDetailsData?.let {
                accessDeniedData.value = it
            }
        }
    }

    /**
     * A premium class emits its id; a non-premium class or one with no basicClassInfo emits
     * premiumLockedData, but only if details exist.
     */
    fun routePremiumClass(){
        getCourseModuleDetails().let {
            if(it?.basicClassInfo?.isPremium == true){
                premiumClassId.value = it.basicClassInfo?.id
            } else{
                it?.let {
                    premiumLockedData.value = it
                }
            }
        }
    }

    fun emitFreeClass(){
        getCourseModuleDetails().let {
            // Only an explicit false counts; a null isPremium or no details emits nothing.
            if(it?.basicClassInfo?.isPremium == false){
                freeClassEvent.value = true
            }
        }
    }


    /**
     * Access is read from the stored entityResult, not from courseResponseData, so the stored data
     * and the argument should describe the same module.
     */
    fun processResponse(
        courseResponseData: CourseModuleDetailsData)
    {
        // Exactly one type event fires for the four known types; other types fire none, and the
        // access checks below still run.
        when(courseResponseData.entity.type){
            "Practice" -> practiceData.value = courseResponseData
            "Quiz" -> quizData.value = courseResponseData
            "Test" -> testData.value = courseResponseData
            "Notes" -> notesData.value = courseResponseData
        }

        if(!hasAccess()){
            notAccessibleData.value = courseResponseData
        }

        if(hasAccess()){
            if(!courseResponseData.isEntityReleased)
            {
                lockedData.value = courseResponseData
            }
        }else {
            // A null canEnroll emits neither enrollment event.
            courseResponseData.basicClassInfo?.canEnroll?.let {
                if(it){
                    // && binds tighter than ||, so this is (not premium and has global pass) or
                    // cost 0; e.g. isPremium false, hasGlobalPass false, cost 0 still emits
                    // enrollData.
                    if((courseResponseData.basicClassInfo?.isPremium == false) && courseResponseData.hasGlobalPass
                        || (courseResponseData.basicClassInfo?.cost == 0)) {
                        enrollData.value = Any()
                    }
                }else{
                    cannotEnrollData.value = Any()
                }
            }
        }
    }

    private fun hasAccess(): Boolean
    {
        return getCourseModuleDetails()?.entity?.hasAccess ?: false
    }

    private fun postError(e : Exception) {
        entityResult.value = RequestResult.Error(e)
    }

    private fun postSuccess(data: CourseModuleDetailsData, moduleFrom: String) {
        // Stored first because emitNextActivity dereferences courseModuleDetails with !!.
        courseModuleDetails = data
        // nextActivity is published before entityResult turns Success, so its observers see it
        // first.
        emitNextActivity(moduleFrom)
        entityResult.value = RequestResult.Success(data)
    }

    private fun emitNextActivity(moduleFrom: String) {

        // Only the exact value "from_day_view" selects nextScheduledActivity; any other value,
        // including empty, selects nextActivity.
        if(!TextUtils.isEmpty(moduleFrom) && moduleFrom == "from_day_view")
            nextActivity.value = courseModuleDetails!!.nextScheduledActivity
        else
            nextActivity.value = courseModuleDetails!!.nextActivity
    }

    fun fetchEntityDetails(
        courseID: String,
        moduleID: String,
        projection: String,
        instanceFrom : String
    )
    {
        // Set synchronously so observers see Loading before the request starts.
        entityResult.value = RequestResult.Loading(Any())
        viewModelScope.launch(exceptionHandler) {
            try {
                val data = courseRepo.getModuleDetails(
                    courseID = courseID,
                    upcomingActivityID = moduleID,
                    projection = projection,
                    ""
                )
                postSuccess(data, instanceFrom)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    /**
     * Logs uncaught coroutine failures at debug level and does not rethrow or post them.
     */
    class ModuleExceptionHandler(key : CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable){
            Log.d("ModuleStateHanding", ": $exception")
        }
    }
}
