/*
 * Gives the app's activities shared helpers: filling the toolbar's title and subtitle views, one
 * non-cancelable progress dialog made on first use, and reporting error states. An error state is
 * written to JSON and queued as a one-time WorkManager request for PostErrorEventWorker, which
 * waits for a network connection. If queuing throws, the event goes straight through Analytics
 * instead. onDestroy dismisses the dialog and drops it.
 */
package com.dornerio.tbapp.base.ui.activities

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.PostErrorEventWorker
import com.dornerio.tbapp.ui.R
import events.ErrorStateAnalyticsEvent
import json.JsonSerializer
import logging.ExceptionLogger

/**
 * Base of the app's activities: the toolbar's title texts and a blocking progress dialog.
 */
open class BaseActivity : AppCompatActivity() {

    /** Set when the screen was opened from a link in the browser. */
    var isFromBrowser = false

    /**
     * Backing field for progressDialog. It is null until first use and again after onDestroy, so
     * hideProgressDialog can run without creating a dialog.
     */
    private var dialog: ProgressDialog? = null

    /** The screen's blocking progress dialog, made on first use. */
    protected val progressDialog: ProgressDialog
        get() = dialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            dialog = it
        }

    /** Writes the titles of the layout's toolbar; an empty subtitle is hidden. */
    open fun setToolBarTitle(title: String?, subtitle: String?) {
        findViewById<TextView>(R.id.toolbar_title_tv)?.text = title
        findViewById<TextView>(R.id.toolbar_sub_title)?.let {
            it.text = subtitle
            it.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    open fun showProgressDialog(message: String?) {
        // Skipped while the activity is finishing, because its window is about to go away.
        if (isFinishing) return
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    open fun hideProgressDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Reports an error state the way BaseFragment.postErrorEvent does, from this activity. */
    fun postErrorEvent(errorStateEventAttributes: ErrorStateEventAttributes, throwable: Throwable) {
        // Remote config gates the whole report. When it is off, nothing is queued, sent or logged,
        // including the exception log further down.
        if (!RemoteConfigHelper.getInstance().shouldPostErrorEvents()) return
        try {
            // The worker reads this same "data" key and parses the JSON back into a map of
            // attributes.
            val input = Data.Builder()
                .putString("data", JsonSerializer.toJson(errorStateEventAttributes))
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequest.Builder(PostErrorEventWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(input)
                    .build()
            )
        } catch (exception: Exception) {
            // Used when WorkManager rejects or fails the request: the event is tracked at once,
            // without waiting for a network.
            Analytics.trackEvent(ErrorStateAnalyticsEvent(errorStateEventAttributes), this)
            Log.e("Base Activity : ", "work manager exception occured")
        }
        // The throwable is logged with the attributes' fileLineNo only when the stored email is
        // non-empty and contains the fixed domain fragment checked here.
        val email: String? = AppPrefs.getEmail()
        if (!email.isNullOrEmpty() && email.contains("@portal.example")) {
            ExceptionLogger(this, true).logException(errorStateEventAttributes.fileLineNo, throwable)
        }
    }

    /**
     * Dismisses the dialog before the activity goes away and clears the reference, so the dialog
     * is not kept past this activity.
     */
    override fun onDestroy() {
        hideProgressDialog()
        dialog = null
        super.onDestroy()
    }
}
