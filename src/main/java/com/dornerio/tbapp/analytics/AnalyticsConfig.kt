package com.dornerio.tbapp.analytics

import android.app.Application

/**
 * Whether analytics is on: set from remote config at every start.
 */
object AnalyticsConfig {
    private const val KEY = "AnalyticsConfig"
    lateinit var application: Application
    private var enabled = false

    /** Java-style access (AnalyticsConfig.instance.isEnabled()). */
    val instance: AnalyticsConfig get() = this

    /** Whether the study-tab requests ask the server to filter by the student's own content. */
    const val APPLY_STUDENTS_FILTER_IN_API = true

    /** Page sizes of the study-tab lists: full lists, and the short rows of a landing page. */
    const val DEFAULT_MAX_LIMIT = 100
    const val DEFAULT_MIN_LIMIT = 10

    /** The extra that tells the dashboard to keep its navigation drawer closed. */
    const val RESTRICT_HAMBURGER = "restrict_hamburger"

    /** The language keys of a question's contents (its "en" and "hn" parts). */
    const val LANG_EN = "en"
    const val LANG_HN = "hn"

    fun getKey(): String = KEY

    fun isEnabled(): Boolean = enabled

    fun isAnalyticsEnabled(): Boolean = enabled

    /** Intercom, like the other analytics clients, gets the user's attributes only while this is on. */
    fun isIntercomEnabled(): Boolean = enabled

    /** The same flag, in the property form the curriculum page reads once. */
    @get:JvmName("intercomEnabledFlag")
    val isIntercomEnabled: Boolean get() = enabled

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

        /** Exam names by exam id, for the titles of saved questions. */
        @JvmField
        val examNames = HashMap<String, String>()
    }
}
