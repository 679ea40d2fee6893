/*
 * Loads a course's module list and pending EMI data through ModuleListRepo and publishes each
 * request's state as a RequestResult in LiveData. The module list goes Loading, then Success or
 * Error, in a viewModelScope coroutine. updateModuleDownloadState needs an earlier Success and
 * writes its refreshed list back into that same result through an RxJava stream. Module and lesson
 * clicks are turned into LiveData events, and onCleared disposes pending Rx work.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

open class PurchasedModuleListViewModel(
    application: Application,
    private val moduleListRepo: ModuleListRepo
) : AndroidViewModel(application), CourseModuleListener, LessonModuleClickListener {

    /**
     * Holds the state of the latest module list request; the update methods below cast its Success
     * data to ModuleListViewType.
     */
    var getModuleList: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val disposables by lazy { CompositeDisposable() }
    var clickTag: MutableLiveData<String> = MutableLiveData()
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
    var showComingSoonToast: MutableLiveData<Boolean> = MutableLiveData()
    var rescheduleInfo: MutableLiveData<String> = MutableLiveData()
    val doesExpiredLicenseExist = MutableLiveData<Boolean>()
    val lessonSubModuleClickedMLD: MutableLiveData<LessonSubModuleClickedBundle> =
        MutableLiveData()
    var pendingEmiResponse: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun onGetModuleListError(e: Throwable) {
        // setValue must run on the main thread, which holds here because viewModelScope dispatches
        // on Dispatchers.Main.
        getModuleList.value = RequestResult.Error(e)
    }

    private fun onGetModuleListSuccess(response: Any) {
        // postValue hands the value to the main thread asynchronously, so observers get it after
        // this call returns.
        getModuleList.postValue(RequestResult.Success(response))
    }

    private fun onGetUpdatedModuleListSuccess(response: Any) {
        // Merges only into an existing Success; while loading or after an error the refreshed list
        // is dropped.
        if (getModuleList.value is RequestResult.Success) {
            val mList = (getModuleList.value as RequestResult.Success).data as ModuleListViewType
            // Replaces the list inside the same ModuleListViewType, then sets the value again so
            // observers are notified.
            mList.moduleList = response as ArrayList<Any>
            getModuleList.value = RequestResult.Success(mList)
        }
    }

    fun doesExpiredLicenseExist() {
        doesExpiredLicenseExist.value = moduleListRepo.doesExpiredLicenseExist
    }

    fun getModuleList(
        courseId: String,
        sectionId: String,
        courseName: String,
        isForDownloadableModule: Boolean
    ) {
        // Set before the coroutine starts so observers see Loading at once.
        getModuleList.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val mList = moduleListRepo.getModuleList(
                    courseId,
                    sectionId,
                    courseName,
                    isForDownloadableModule
                ) as ModuleListViewType
                onGetModuleListSuccess(mList)
            } catch (ex: Exception) {
                onGetModuleListError(ex)
            }

        }
    }

    fun getStudentEmiAndAccess(courseId: String) {
        viewModelScope.launch {
            try {
                pendingEmiResponse.value = RequestResult.Loading("Loading")
                // A result that is not a list throws ClassCastException here, and a null list
                // fails the cast to Any on the next line; both end as Error.
                val emiList = moduleListRepo.getPendingEmi(courseId) as List<*>?
                pendingEmiResponse.value = RequestResult.Success(emiList as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                pendingEmiResponse.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // Stored before branching, so the bundle is kept whichever event fires.
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // Checked in this order: a bundle with isComingSoon true and a non-empty rescheduleInfo
        // only shows the toast.
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            showComingSoonToast.value = true
        } else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "") {
            rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        } else {
            clickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = lessonSubModuleClickedBundle
    }

    fun updateModuleDownloadState() {
        var moduleList: ArrayList<Any>? = null
        if (getModuleList.value is RequestResult.Success) {
            val mList = (getModuleList.value as RequestResult.Success).data as ModuleListViewType
            moduleList = mList.moduleList
        }
            // Without an earlier Success there is no list to refresh and nothing is requested.
            if (moduleList != null) {
                val disposable = moduleListRepo.updateModuleDownloadState(moduleList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            onGetUpdatedModuleListSuccess(it)
                        },
                        {
                            // The error lambda passes a Throwable, so the overload below that
                            // publishes an Error is called.
                            onGetUpdatedModuleListSuccess(it)
                        }
                    )
                disposables.add(disposable)
            }

    }

    // A failed download-state refresh is reported as an error result.
    private fun onGetUpdatedModuleListSuccess(e: Throwable) {
        getModuleList.value = RequestResult.Error(e)
    }

    override fun onScheduleCtaClicked() {}

    override fun onViewMoreItemViewTypeClicked() {}

}
