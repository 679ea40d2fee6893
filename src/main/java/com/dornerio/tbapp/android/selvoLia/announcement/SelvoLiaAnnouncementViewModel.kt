/*
 * Loads a course's announcements off the main thread and publishes them through two LiveData
 * fields: the item list and a status. getSelvoLiaAnnouncement subscribes on the io scheduler and
 * delivers the result on the main thread, as LiveData value assignment requires. The result goes
 * to the success or error handler. Each subscription joins a shared CompositeDisposable that
 * onCleared disposes, so no callback reaches a cleared model.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.AnnouncementRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import message.MessageState

class SelvoLiaAnnouncementViewModel(val resources: Resources, var repo: AnnouncementRepo): ViewModel() {

    var taskState: MutableLiveData<MessageState> = MutableLiveData<MessageState>()
    var selvoLiaAnnouncementItems = MutableLiveData<ArrayList<Any>>()

    private val disposables by lazy { CompositeDisposable() }

    /**
     * The status depends on the error kind. An UnknownHostException gives a bare network-failed
     * state. Any other error with a message passes that message on as request-failed. A null or
     * message-less error falls back to the no-connection string.
     */
    private fun onSelvoLiaAnnouncementError(e: Throwable?) {
        if (e is UnknownHostException) {
            this.taskState.value = MessageState("network_failed_state")
        } else if (e?.message != null) {
            this.taskState.value = MessageState(e.message!!, "request_failed_state")
        } else {
            this.taskState.value = MessageState(resources.getString(R.string.no_internet_connection), "network_failed_state")
        }
    }

    /**
     * A null or empty list is still posted to the items field, but taskState keeps its previous
     * value; only a non-empty list posts "loaded".
     */
    private fun onSelvoLiaAnnouncementSuccess(announcementItems: ArrayList<Any>?){
        selvoLiaAnnouncementItems.value = announcementItems
        if(!announcementItems.isNullOrEmpty()){
            this.taskState.value = MessageState("loaded")
        }
    }

    fun getSelvoLiaAnnouncement(courseId: String){
        val disposable = this.repo.getCourseAnnouncements(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({selvoLiaAnnouncements ->
            onSelvoLiaAnnouncementSuccess(selvoLiaAnnouncements)
        }, {error ->
            onSelvoLiaAnnouncementError(error)
        })
        this.disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        this.disposables.dispose()
    }

}
