/*
 * Holds a course schedule screen's state and exposes it as LiveData for the view to observe. The
 * full schedule and the next activity are loaded in coroutines on viewModelScope through
 * SelvoLiaRepo. The filtered schedule is an RxJava stream, subscribed on the io scheduler and
 * observed on the main thread, whose subscription is disposed in onCleared. On success each load
 * sets taskState to "loaded" and publishes its items, while the full and filtered schedule loads
 * share one handler that maps failures to a MessageState. List click callbacks store the clicked
 * section or filter and publish it for the view to act on.
 */
package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import com.dornerio.tbapp.android.selvoLia.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.base.ScheduleClickCallbacks
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo
import com.dornerio.tbapp.resource_module.R
import app.schedule.ScheduleItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import message.MessageState

open class SelvoLiaScheduleViewModel(
    val resources: Resources,
    val repo: SelvoLiaRepo
) : ViewModel(), ScheduleItemClickListener, ScheduleClickCallbacks {

    var selvoLiaScheduleItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    var selvoLiaScheduleFilteredItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    var taskState = MutableLiveData<MessageState>()
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Used only by the launch in getSelvoLiaSchedule, where it just logs throwables that escape
     * that block's catch of Exception.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { context, exception -> Log.d("My", "$context: $exception") }
    var nextActivityData = MutableLiveData<CurrentActivityData>()
    var onSectionClicked = MutableLiveData<Event2<Int>>()
    var sectionBundle = SelvoLiaSectionBundle()
    var onFilterClicked = MutableLiveData<SubjectFilterBundle>()
    var scheduleModulesListMLD = MutableLiveData<ArrayList<SelvoLiaScheduleItem>>()

    /** Set once a dashboard card (tag, learning pass, section, schedule) has opened the schedule. */
    var isDashboardClicked = false
        /**
         * Only updateClicked sets this, always to true, and nothing in this class resets it.
         */
        private set

    /** The dashboard card the schedule was opened from. */
    val dashboardClickedItem = MutableLiveData<Any>()

    fun updateClicked() {
        isDashboardClicked = true
    }

    fun updateItems(item: Any) {
        dashboardClickedItem.value = item
    }

    fun getNewfilters(filterId: String): ArrayList<SubjectFilterItemViewType> {
        val newList = repo.getUpdatedFilters(filterId)
        return newList
    }

    private fun onSelvoLiaScheduleSuccess(selvoLiaScheduleItem: SelvoLiaScheduleItemViewType) {
        taskState.value = MessageState("loaded")
        selvoLiaScheduleItems.value = selvoLiaScheduleItem
    }

    private fun onSelvoLiaScheduleError(exception: Throwable?) {
        // Branch order matters: an UnknownHostException maps to "network_failed_state" even when
        // it has a message. Any other exception with a message maps to "request_failed_state" with
        // that message. A null exception or null message falls back to the no-internet string.
        when {
            exception is UnknownHostException -> {
                taskState.value = MessageState("network_failed_state")
            }
            exception?.message != null -> {
                taskState.value = MessageState(exception.message as String, "request_failed_state")
            }
            else -> {
                taskState.value = MessageState(resources.getString(R.string.no_internet_connection), "network_failed_state")
            }
        }
    }

    private fun onSelvoLiaFilteredSchedule(selvoLiaScheduleItem: SelvoLiaScheduleItemViewType) {
        taskState.value = MessageState("loaded")
        // taskState is set synchronously but the items are posted, so observers see "loaded"
        // before the filtered items arrive.
        selvoLiaScheduleFilteredItems.postValue(selvoLiaScheduleItem)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getFilteredSchedule(courseId: String, filterId: String) {
        // The repo call may return null, in which case nothing is subscribed and no disposable is
        // added.
        val disposable = repo
            .getSelvoLiaFilteredSchedule(courseId, filterId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // A null emission is dropped, so taskState stays unchanged.
                it?.let {
                    onSelvoLiaFilteredSchedule(it)
                }
            }, {
                onSelvoLiaScheduleError(it)
            })
        disposable?.let { disposables.add(it) }
    }


    fun getNextActivity(courseId: String) {
        // Failures are only printed, so nextActivityData keeps its previous value.
        viewModelScope.launch {
            try {
                val data = repo.getNextActivityData(courseId)
                nextActivityData.value = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFilterClicked(isSelected: Boolean, filterId: String, courseId: String) {
        // The event is published only for a filter that was not already selected. Tapping a
        // selected filter does nothing here.
        if (!isSelected) {
            onFilterClicked.value = SubjectFilterBundle().apply {
                this.courseId = courseId
                this.filterId = filterId
            }
        }
    }

    fun getSelvoLiaSchedule(
        courseId: String,
        scheduleId: String?,
        isSubscriptionSchedule: Boolean,
        showProgress: Boolean = true,
        shouldForceRefresh: Boolean = false
    ) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val selvoLiaScheduleItem =
                    repo.getSelvoLiaSchedule(
                        courseId, scheduleId,
                        isSubscriptionSchedule,
                        showProgress,
                        shouldForceRefresh
                    )
                // A null result publishes neither success nor error, so taskState stays unchanged.
                selvoLiaScheduleItem?.let {
                    onSelvoLiaScheduleSuccess(it)
                }
            } catch (e: Exception) {
                onSelvoLiaScheduleError(e)
            }
        }
    }

    override fun onSectionClicked(selvoLiaSectionBundle: SelvoLiaSectionBundle, position: Int) {
        // The bundle is stored before the event fires, so an observer reading sectionBundle on the
        // event sees the clicked section.
        sectionBundle = selvoLiaSectionBundle
        onSectionClicked.value = Event2(position)
    }

    fun getScheduleModulesList(){
        // This runs synchronously on the caller's thread and uses value, so it must be called from
        // the main thread.
        scheduleModulesListMLD.value =  repo.getScheduleModulesList()
    }
}
