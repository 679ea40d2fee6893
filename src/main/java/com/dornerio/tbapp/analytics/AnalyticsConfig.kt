package com.dornerio.tbapp.analytics

import android.app.Application

/**
 * Whether analytics is on: set from remote config at every start.
 */
object AnalyticsConfig {
    private const val KEY = "AnalyticsConfig"
    lateinit var application: Application
    private var enabled = false

    fun getKey(): String = KEY

    fun isEnabled(): Boolean = enabled

    fun isAnalyticsEnabled(): Boolean = enabled

    /** Intercom, like the other analytics clients, gets the user's attributes only while this is on. */
    fun isIntercomEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Course names by course id, for the events and reports that name a course.
     */
    object AnalyticsPlatform {
        @JvmField
        val courseNames = HashMap<String, String>()

        /** The analytics platform's ids of the targets, by target id. */
        @JvmField
        val platformIds = HashMap<String, String>()

        /** The targets' older ids, by target id, for targets the platform doesn't know. */
        @JvmField
        val legacyIds = HashMap<String, String>()

        /** The analytics platform's ids of the exams, by exam key. */
        @JvmField
        val examMap = HashMap<String?, String>()
    }
}
