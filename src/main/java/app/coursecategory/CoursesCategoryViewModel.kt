/*
 * Loads a course category listing through CourseService and exposes the result, plus each click it
 * receives as a listener, as SingleLiveEvent fields for the screen to observe. A load call posts a
 * loading state and runs the request on the io scheduler. Back on the main thread, it either
 * publishes the item list and then a loaded state, or maps the error to a failure state. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view model is cleared.
 */
package app.coursecategory

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.EnrolledClassListener
import com.dornerio.tbapp.repo.repositories.CourseService
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.resource_module.R
import courses.ui.CourseViewHolder
import java.net.UnknownHostException
import lessons.LessonsService
import app.ui.ext.SingleLiveEvent
import message.MessageState
import handlers.PassActionHandler

class CoursesCategoryViewModel(
    application: Application,
    private val repo: CourseService,
) : AndroidViewModel(application),
    CourseViewHolder.Listener,
    EnrolledClassListener,
    LessonsService,
    PassActionHandler {
    /**
     * Carries a status key (loading, loaded, network_failed_state or request_failed_state), with a
     * message text on the failure paths that have one.
     */
    val screenState = SingleLiveEvent<MessageState>()
    /**
     * Elements are typed Any, so one list can mix row kinds; what it holds is whatever
     * getCoursesCategory emits.
     */
    val courseItems = SingleLiveEvent<ArrayList<Any>>()
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }
    val selectedCourse = SingleLiveEvent<Course>()
    /**
     * Created on first access and kept for as long as this view model lives.
     */
    val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    val enrolledClass = SingleLiveEvent<EnrolledClassData>()
    val valneTro = SingleLiveEvent<ValneTro>()
    val passNotice = SingleLiveEvent<TestPassNoticeItem>()
    val globalPassNotice = SingleLiveEvent<TestPassNoticeItem>()
    val clickedValneTro = SingleLiveEvent<ValneTro>()

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request, so no result or error callback runs after the
        // view model is gone, and the composite stays usable afterwards.
        disposables.clear()
    }

    override fun onCourseClick(item: Course) {
        selectedCourse.value = item
    }
    override fun onGlobalNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        passNotice.value = globalPassNoticeItem
    }

    override fun onNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNotice.value = globalPassNoticeItem
    }

    override fun onEnrolledClassClick(enrolledClassData: EnrolledClassData) {
        enrolledClass.value = enrolledClassData
    }

    override fun onBuyValneTroClicked(view: View, valneTro: ValneTro) {
        clickedValneTro.value = valneTro
    }

    fun loadCoursesCategory(courseCategoryRequest: CourseCategoryRequest) {
        // Set before subscribing, so observers see loading before any result or error state.
        screenState.value = MessageState("loading")
        disposables.add(repo.getCoursesCategory(courseCategoryRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::onCoursesLoaded, ::showError))
    }

    /**
     * The list is published before the loaded state, so an observer reacting to loaded can already
     * read courseItems.
     */
    private fun onCoursesLoaded(arrayList: ArrayList<Any>) {
        courseItems.value = arrayList
        screenState.value = MessageState("loaded")
    }

    /**
     * Cases are checked in order. An UnknownHostException gives a network failure with no text.
     * Any other throwable with a message gives that message with request_failed_state, so an
     * IOException("timeout") yields MessageState("timeout", "request_failed_state"). A null
     * throwable, or one with a null message, gives the localized no_internet_connection string
     * with network_failed_state.
     */
    private fun showError(throwable: Throwable?) {
        when {
            throwable is UnknownHostException -> {
                screenState.value = MessageState("network_failed_state")
            }
            throwable?.message != null -> {
                screenState.value =
                    MessageState(throwable.message as String, "request_failed_state")
            }
            else -> {
                screenState.value =
                    MessageState(
                        getApplication<Application>()
                            .getString(R.string.no_internet_connection),
                        "network_failed_state"
                    )
            }
        }
    }
}
