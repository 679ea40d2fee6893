/*
 * Fetches the session from SessionRepo on an IO thread and delivers the result on the main thread
 * into sessionLiveData. The value is either the SessionResponse or the Throwable on failure. A
 * companion flag shared by every instance allows only one request at a time across all fragments.
 * doFinally and both callbacks clear it. Subscriptions live in a CompositeDisposable that is
 * disposed in onCleared.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.prefs.AppPrefs

import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.repo.repositories.SessionRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BaseSessionViewModel(private val baseSessionRepo: SessionRepo) : ViewModel() {
    /**
     * Typed Any because it carries either a SessionResponse or a Throwable. Observers check the
     * type.
     */
    val sessionLiveData: MutableLiveData<Any> = MutableLiveData()
    private val disposables = CompositeDisposable()

    companion object {
        // Belongs to the class, not to an instance. doFinally also runs when the subscription is
        // disposed, so clearing a view model in the middle of a request still resets the flag.
        private var isRequestInFlight = false
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun fetchSession() {
        if (isRequestInFlight) return
        // "-1" means logged out, so no request is made and the flag stays unset.
        if (AppPrefs.getSessionToken() == "-1") {
            return
        }

        isRequestInFlight = true
        val disposable = baseSessionRepo.session()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isRequestInFlight = false }
            .subscribe(::onSessionLoaded, ::onSessionError)
        disposables.add(disposable)
    }

    private fun onSessionLoaded(response: SessionResponse) {
        sessionLiveData.value = response
        isRequestInFlight = false
    }

    private fun onSessionError(e: Throwable) {
        sessionLiveData.value = e
        isRequestInFlight = false
    }
}
