/*
 * Loads a course's modules from SelvoLiaRepo2 and records module clicks for the screen to observe.
 * loadCourse fetches on the IO scheduler and publishes the result to resultLiveData as
 * RequestResult.Success or RequestResult.Error. The subscription is held in disposables, which
 * onCleared clears. A module click stores its bundle and pushes the bundle's clickTag to clickTag.
 */
package selvolia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SelvoLiaViewModel(
        application: Application,
        private val repo: SelvoLiaRepo2
) : AndroidViewModel(application), CourseModuleListener, LessonModuleClickListener {


    /**
     * A plain bundle, not LiveData: it holds the last clicked module, and only onModuleClicked
     * replaces it.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set
    val clickTag = MutableLiveData<String>();
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    private val disposables = CompositeDisposable()

    private fun onModuleSelected(response: ModuleListViewType) {
        postSuccess(response);
    }

    private fun onModuleSelectError(e: Throwable) {
       postError(e)
    }

    private fun postError(e: Throwable) {
        // postValue lets this run off the main thread, and rapid posts may deliver only the latest
        // value.
        resultLiveData.postValue(RequestResult.Error( e))
    }

    private fun postSuccess(any: Any) {
        resultLiveData.postValue(RequestResult.Success(any))
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        this.selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // Setting value directly needs the main thread, so onModuleClicked must be called there.
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
       
    }

    override fun onViewMoreItemViewTypeClicked() {

    }

    override fun onScheduleCtaClicked() {

    }

    fun loadCourse(courseId: String) {
        disposables.add(repo.getCourseModules(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onModuleSelected(response) },
                { error -> onModuleSelectError(error) }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
