/*
 * Loads the category list for the courses tab and reports progress through LiveData that the
 * fragment observes. fetchCourses emits "loading", runs the CourseService request on the io
 * scheduler and delivers the result on the main thread, where either the categories or an error
 * state is published. Subscriptions are collected and disposed when the view model is cleared.
 */
package app.coursestab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.repo.repositories.CourseService
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.resource_module.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.net.UnknownHostException
import message.MessageState
import app.ui.ext.SingleLiveEvent

class CoursesTabViewModel(
    private val context: Application,
    private val repo: CourseService
) : AndroidViewModel(context) {

    val categories = MutableLiveData<ArrayList<CategoryData>>()
    val state = SingleLiveEvent<MessageState>()
    private val disposables by lazy { CompositeDisposable() }
    val selectedTab = SingleLiveEvent<Int>()

    fun fetchCourses() {
        state.setValue(MessageState("loading"))
        val disposable = repo.getCoursesTab()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                publishCategories(it)
            }, {
                handleError(it)
            })
        // Kept so that onCleared can cancel a request that is still running.
        disposables.add(disposable)
    }

    private fun publishCategories(categories: ArrayList<CategoryData>) {
        // State is set before the list, so the fragment's showViews runs before initAdapter can
        // hide the tab strip for a single category.
        state.setValue(MessageState("loaded"))
        this.categories.setValue(categories)
    }

    private fun handleError(throwable: Throwable?) {
        // A failed host lookup maps to network_failed_state. Any other error becomes
        // request_failed_state carrying its message, and an error without a message falls back to
        // network_failed_state with the no-internet string.
        if (throwable is UnknownHostException) {
            state.setValue(MessageState("network_failed_state"))
        } else {
            if (throwable?.message != null) {
                state.setValue(MessageState(throwable.message as String, "request_failed_state"))
            } else {
                state.setValue(
                    MessageState(
                        getApplication<Application>().getString(R.string.no_internet_connection),
                        "network_failed_state"
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
