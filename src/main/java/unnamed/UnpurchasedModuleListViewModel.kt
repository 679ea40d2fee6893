/*
 * Keeps the state of an unpurchased-module list screen in LiveData holders that the UI reads
 * through getters. loadUnpurchasedModules fetches the list with RxJava on the io scheduler and
 * posts Loading, then Success or Error, into moduleListResult on the main thread. Its subscription
 * goes into a lazily created CompositeDisposable that onCleared clears. registerModule posts the
 * same three states for a module registration from a coroutine in viewModelScope. setBundle and
 * showBundle feed separate bundle holders.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo
import kotlinx.coroutines.launch

class UnpurchasedModuleListViewModel(private val moduleListRepo: ModuleListRepo) : ViewModel(), FreeDemoViewModel {
    private val moduleListBundleLiveData = MutableLiveData<UnpurchasedCourseModuleListBundle>()
    /**
     * Created on first use, so if nothing was loaded, onCleared creates an empty container only to
     * clear it.
     */
    private val disposables by lazy(DisposablesInitializer)
    private val moduleListResult = MutableLiveData<RequestResult<Any>>()
    private val clickTagLiveData = MutableLiveData<String>()
    /**
     * Starts as a default bundle so getUnpurchasedBundle has a value before setBundle runs.
     */
    private var unpurchasedBundle = UnpurchasedCourseModuleListBundle()
    private val registerModuleResult = MutableLiveData<RequestResult<Any>>()

    private fun onGetModuleListError(e: Throwable) {
        moduleListResult.value = RequestResult.Error(e)
    }

    private fun onGetModuleListSuccess(obj: Any) {
        moduleListResult.value = RequestResult.Success(obj)
    }

    /**
     * Wraps the view type as an untyped Success payload, so observers of getGetModuleList must
     * cast it back to ModuleListViewType.
     */
    private fun onModuleListLoaded(type: ModuleListViewType) {
        onGetModuleListSuccess(obj = type)
    }

    private fun onModuleListFailed(e: Throwable) {
        onGetModuleListError(e)
    }

    override fun showBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        moduleListBundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    fun getClickTag(): MutableLiveData<String> {
        return clickTagLiveData
    }

    fun getGetModuleList(): MutableLiveData<RequestResult<Any>> {
        return moduleListResult
    }

    fun getRegisterModuleResponseMLD(): MutableLiveData<RequestResult<Any>> {
        return registerModuleResult
    }

    override fun notifyFinish() {

    }

    /**
     * Keeps the bundle for getUnpurchasedBundle and republishes only its clickTag; showBundle
     * feeds the separate bundle LiveData.
     */
    override fun setBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        this.unpurchasedBundle = unpurchasedCourseModuleListBundle
        clickTagLiveData.value = unpurchasedCourseModuleListBundle.clickTag
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadUnpurchasedModules(courseId: String, sectionId: String) {
        // Set on the calling thread before subscribing, so observers see Loading before the
        // result, which arrives later through the main-thread callbacks.
        moduleListResult.value = RequestResult.Loading(message = "")
        // Catches only exceptions thrown while building or subscribing the chain; errors emitted
        // by the stream go to onModuleListFailed.
        try {
            val disposable = moduleListRepo
                .getUnpurchasedModuleList(courseId = courseId, sectionId = sectionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { type: ModuleListViewType -> onModuleListLoaded(type) },
                    { e: Throwable -> onModuleListFailed(e) }
                )
            // Tracked so that onCleared disposes a request still in flight and its callbacks never
            // touch a cleared view model.
            disposables.add(disposable)
        } catch (e: Exception) {
            onGetModuleListError(e)
        }
    }

    fun getUnpurchasedBundleLiveData(): MutableLiveData<UnpurchasedCourseModuleListBundle> {
        return moduleListBundleLiveData
    }

    fun getUnpurchasedBundle(): UnpurchasedCourseModuleListBundle {
        return unpurchasedBundle
    }

    fun registerModule(registerModuleBody: RegisterModuleBody) {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared, so setting LiveData values directly here is allowed.
        viewModelScope.launch {
            try {
                registerModuleResult.value = RequestResult.Loading(message = "Registering...")
                val response = CourseRepo().registerModule(registerModuleBody = registerModuleBody)
                // Copies the module id from the request onto the response, so observers can tell
                // which module a Success belongs to.
                response.moduleId = registerModuleBody.mid
                registerModuleResult.value = RequestResult.Success(data = response)
            } catch (e: Exception) {
                registerModuleResult.value = RequestResult.Error(error = e)
            }
        }
    }
}
