/*
 * Base fragment that keeps the session and the UI language in step, and can report error events.
 * When the view is created, it applies the app's language to the resources, gets a
 * BaseSessionViewModel scoped to this fragment and observes its session results. On each resume it
 * asks that view model to fetch the session again. A successful response stores the new token. A
 * failure marked for logout stores "-1" and routes the user to sign in again. Subclasses drive the
 * loading hooks through onShowLoading and setResponseData, and can queue error reports with
 * postErrorEvent.
 */
package com.dornerio.tbapp.base

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.prefs.AppPrefs

import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.repo.repositories.SessionRepo
import com.dornerio.tbapp.resource_module.R

import json.JsonSerializer

import events.ErrorStateAnalyticsEvent

import java.util.Locale

import logging.ExceptionLogger

open class BaseFragment : Fragment() {
    open var TAG: String? = javaClass.simpleName

    /**
     * Stays null until a subclass passes data to setResponseData. While it is non-null,
     * onShowLoading no longer calls showCommonLoading.
     */
    open var responseDataToStore: Any? = null
    /**
     * Read from the resource qualifier flag when the view is created and again on each
     * configuration change.
     */
    var isLandScape: Boolean = false
    /**
     * Null until initViewModel runs from onViewCreated. The safe calls turn session fetching and
     * observing into no-ops before that.
     */
    internal var baseSessionViewModel: BaseSessionViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before the first onResume, so the view model exists here. The view
        // model itself skips the call while a request is in flight or when the stored token is
        // "-1".
        baseSessionViewModel?.fetchSession()
    }


    override fun onPause() {
        super.onPause()
    }

    open fun onShowLoading() {
        checkResponseIsStoredOrNot()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandScape = resources.getBoolean(R.bool.isLandscape)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLandScape = resources.getBoolean(R.bool.isLandscape)
        init()
    }

    private fun init() {
        initLanguageChange()
        // Must run before getSessionInfo, otherwise sessionLiveData is reached through a null view
        // model and no observer is attached.
        initViewModel()
        getSessionInfo()
    }

    /**
     * Passing null turns the loading indicator back on for later onShowLoading calls. The hide
     * hook runs in either case.
     */
    open fun setResponseData(data: Any?) {
        this.responseDataToStore = data
        hideCommonLoading()
    }

    private fun checkResponseIsStoredOrNot() {
        if (responseDataToStore == null) {
            showCommonLoading()
        }
    }

    private fun initLanguageChange() {
        // Applies the language code from AppConfig to this context's resources. context!! throws
        // if the fragment is not attached, which is not the case during onViewCreated.
        val locale = Locale(AppConfig.languageSettings.languageCode)
        val config: Configuration = context!!.resources.configuration
        config.setLocale(locale)
        context!!.resources.updateConfiguration(config, context!!.resources.displayMetrics)
    }

    private fun getSessionInfo() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view. Values that are
        // not a SessionResponse, such as the Throwable the view model posts on failure, are
        // ignored.
        baseSessionViewModel?.sessionLiveData?.observe(viewLifecycleOwner, {
            when (it) {
                is SessionResponse -> {
                    onSessionResponse(it)
                }
            }
        })
    }

    protected open fun showCommonLoading() {
    }

    protected open fun hideCommonLoading() {
    }


    private fun initViewModel() {
        // Scoped to this fragment, so each fragment instance gets its own view model. The
        // in-flight flag, however, sits in BaseSessionViewModel's companion and is shared by all
        // of them.
        baseSessionViewModel = ViewModelProviders.of(
            this,
            BaseSessionViewModelFactory(SessionRepo.getInstance())
        ).get(BaseSessionViewModel::class.java)
    }

    private fun onSessionResponse(data: SessionResponse) {
        // A failed response triggers logout only when shouldLogout is set. Any other failure
        // changes nothing.
        if (data.success) {
            setSessionToken(data)
        } else if (!data.success && data.data.shouldLogout) {
            onSessionExpired()
        }
    }

    private fun setSessionToken(data: SessionResponse) {
        val token: String = data.data.activeSessionToken
        // "-1" marks a logged-out session, so a successful response that arrives after logout
        // cannot bring back a token.
        if (AppPrefs.getSessionToken() != "-1") {
            AppPrefs.setSessionToken(token)
        }
    }

    private fun onSessionExpired() {
        AppPrefs.getSessionToken()
        // Storing "-1" also makes fetchSession return early from now on, so no further session
        // requests go out.
        AppPrefs.setSessionToken("-1")
        AppPrefs.getSessionToken()
        startForgotActivity()
    }

    private fun startForgotActivity() {
        AppPrefs.setRelogin(true)
        // Sets the relogin flag first, then hands the context to the forgot-password channel. The
        // result of trySend is not checked.
        AppConfig.forgotPasswordChannel.trySend(requireContext())
    }

    fun postErrorEvent(errorStateEventAttributes: ErrorStateEventAttributes, throwable: Throwable?) {
        val isShouldPostErrorEvent: Boolean =
            RemoteConfigHelper.getInstance().shouldPostErrorEvents();
        if (isShouldPostErrorEvent) {
            try {
                val eventDataJsonString =
                    JsonSerializer.toJson(errorStateEventAttributes)
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val input: Data =
                    Data.Builder().putString("data", eventDataJsonString)
                        .build()
                val saveRequest = OneTimeWorkRequest.Builder(PostErrorEventWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(input)
                    .build()
                val workManager: WorkManager = WorkManager.getInstance(requireContext())
                workManager.enqueue(saveRequest)
            } catch (exception: Exception) {
                val firebaseEvent = ErrorStateAnalyticsEvent(errorStateEventAttributes)
                Analytics.trackEvent(firebaseEvent, requireContext())
                Log.e("Base Fragment : ", "work manager exception occured")
            }
            val email: String? = AppPrefs.getEmail()
            if (!email.isNullOrEmpty() && email.contains("@portal.example")) {
                ExceptionLogger(
                    requireContext(),
                    true
                ).logException(errorStateEventAttributes.fileLineNo, throwable)
            }
        }
    }
}
