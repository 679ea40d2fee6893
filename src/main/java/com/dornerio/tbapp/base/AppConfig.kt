package com.dornerio.tbapp.base

import android.app.Application
import app.prefs.AppPrefs
import kotlinx.coroutines.channels.Channel

/**
 * Application-wide configuration: the application id, the language helper set in
 * attachBaseContext, and the channels over which screens ask the login module to act.
 */
object AppConfig {
    lateinit var application: Application
    lateinit var applicationId: String
    lateinit var permissionHelper: PermissionHelper

    /** A context sent here opens the forgot-password screen. */
    val forgotPasswordChannel: Channel<Any> = Channel()

    /** A context sent here signs out a session that is open on another device. */
    val duplicateSessionChannel: Channel<Any> = Channel()

    val languageSettings = LanguageSettings()

    class LanguageSettings {
        val languageCode: String
            get() = AppPrefs.getPageLanguage() ?: "en"

        /** The page language's code (the ASM test's language when none was picked). */
        fun getLanguage(): String = languageCode
    }

    /** The language settings, for callers that ask for the language preference. */
    fun getLanguagePreference(): LanguageSettings = languageSettings

    /** The configuration itself, for callers that ask for an instance. */
    fun getInstance(): AppConfig = this

    /** The configured value screens read: the page language's code. */
    fun getValue(): String = languageSettings.languageCode

    /** The content language helper, reached through the configuration. */
    val LanguageManager = com.dornerio.tbapp.base.LanguageManager

    /** The signed-in student's id (AppPrefs). */
    fun getUserId(): String = AppPrefs.getUserId()

    fun initialize(application: Application, applicationId: String) {
        this.application = application
        this.applicationId = applicationId
    }
}
