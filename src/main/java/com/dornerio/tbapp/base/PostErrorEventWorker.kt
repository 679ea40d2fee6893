package com.dornerio.tbapp.base

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.analytics.Analytics
import com.google.gson.Gson
import events.ErrorStateAnalyticsEvent

/**
 * Sends an error-state event that a screen queued: its attributes come as JSON under "data" and
 * go out through Analytics once the network is up (the request's constraint).
 */
class PostErrorEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val json = inputData.getString("data") ?: return Result.failure()
        val attributes = Gson().fromJson(json, Map::class.java) ?: return Result.failure()
        Analytics.trackEvent(ErrorStateAnalyticsEvent(attributes), applicationContext)
        return Result.success()
    }
}
