/*
 * Holds the search screen's state and turns repository calls into LiveData that the fragment
 * observes. Search responses are posted to their own RequestResult LiveData as Loading, then
 * Success or Error. Course lists are posted to a separate one as Success or Error. Enrolment
 * changes, view-all positions and module click tags each get their own LiveData. Course loading
 * runs on RxJava, with its subscriptions held in a CompositeDisposable that is cleared in
 * onCleared. Search, query terms and enrolment run as coroutines in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
package search.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.search2.SearchRepository

class SuperSearchViewModel(
    private val repository: SearchRepository
) : ViewModel(), SuperSearchListener {

    private val searchResponseLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Keeps the last search list that succeeded, and is replaced only by setSearchResults. A
     * failed fetch leaves the previous list in place.
     */
    private var searchResults: List<Any> = arrayListOf()

    private val coursesResultLiveData = MutableLiveData<RequestResult<Any>>()
    private val enrolledCourseLiveData = MutableLiveData<Course>()
    private val unenrolledCourseLiveData = MutableLiveData<Course>()
    private val clickTagLiveData = MutableLiveData<String>()
    private var selvoLiaBundle = SelvoLiaModuleBundle()

    private val viewAllPositionLiveData = MutableLiveData<Int>()

    /**
     * Lazy, so it is created on the first course subscription or, failing that, when onCleared
     * touches it.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    private fun onCoursesLoaded(listOfCourses: List<Any>) {
        coursesResultLiveData.value = RequestResult.Success(listOfCourses)
    }

    private fun onCoursesError(e: Throwable) {
        coursesResultLiveData.value = RequestResult.Error((e))
    }

    fun loadCourses() {
        // If getAllCourses returns null, the safe calls skip subscribing and nothing is posted.
        // Work runs on the io scheduler, and results arrive on the main thread, where setting
        // value is allowed.
        repository.getAllCourses()
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ onCoursesLoaded(it) }, { onCoursesError(it) })
            ?.run { disposables.add(this) }
    }

    fun getUnenrolledCourseLiveData(): MutableLiveData<Course> {
        return unenrolledCourseLiveData
    }

    fun getViewAllPositionLiveData(): MutableLiveData<Int> {
        return viewAllPositionLiveData
    }

    fun setQueryTerms(search: String?) {
        // Failures are only printed, and no LiveData reports them to the UI.
        viewModelScope.launch {
            try {
                repository.updateQueryTerms(search)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setSearchResults(allSearchResults: List<Any>) {
        searchResults = allSearchResults
    }

    override fun unEnrollCourse(course: Course, position: Int) {
        viewModelScope.launch {
            // The course object is changed in place and posted after every emitted Boolean. When
            // the emission is false, observers still receive the course with enrolled left as it
            // was.
            repository.unEnrollCourse(course._id).collectLatest {
                if (it) course.enrolled = false
                unenrolledCourseLiveData.value = course
            }
        }
    }

    override fun enrollCourse(course: Course, position: Int) {
        viewModelScope.launch {
            repository.enrollCourse(course._id).collectLatest {
                // Enrolled takes the emitted value directly, so an emission of false marks the
                // course as not enrolled.
                course.enrolled = it
                enrolledCourseLiveData.value = course
            }
        }
    }

    override fun onViewAllClicked(data: ViewAllWithPosition) {
        viewAllPositionLiveData.value = data.position
    }

    /**
     * Returns the most recently stored bundle, which is a default SelvoLiaModuleBundle until a
     * module is clicked. It is a plain getter and cannot be observed.
     */
    val selvoLiaLiveData: SelvoLiaModuleBundle get() {
        return selvoLiaBundle
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // The bundle is stored before the tag is posted. An observer that reacts to the tag and
        // reads getSelvoLiaLiveData then gets this module's bundle.
        selvoLiaBundle = selvoLiaDashboardModuleBundle
        clickTagLiveData.value = selvoLiaDashboardModuleBundle.clickTag
    }

    fun getEnrolledCourseLiveData(): MutableLiveData<Course> {
        return enrolledCourseLiveData
    }

    fun getCoursesResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return coursesResultLiveData
    }

    fun getSearchFilterMap(): HashMap<Int, List<Any>> {
        return repository.getSearchFilterMap()
    }

    fun getClickTagLiveData(): MutableLiveData<String> {
        return clickTagLiveData
    }

    fun fetchSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                // Loading is posted before the repository call. The list is stored before Success
                // is posted, so an observer that reads getSearchResults on Success sees the new
                // data.
                searchResponseLiveData.value = RequestResult.Loading("loading...")
                val data: List<Any> = repository.getSearchResponse(searchRequest)
                setSearchResults(data)
                searchResponseLiveData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                Log.e(SuperSearchFragment.logTag, "getSearchResponse: ${e.message}")
                searchResponseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchResults(): List<Any> {
        return searchResults
    }

    fun getSearchResponseLiveData(): MutableLiveData<RequestResult<Any>> {
        return searchResponseLiveData
    }

    override fun onCleared() {
        // Disposes pending course subscriptions, so their callbacks cannot post to LiveData after
        // the view model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
