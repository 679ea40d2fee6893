package com.dornerio.tbapp.base

import app.prefs.AppPrefs

/**
 * The language the student chose for content, as the preferences hold it.
 */
class LanguageManager private constructor() {

    fun getLanguage(): String = AppPrefs.getLanguage()

    /** The language the student chose (its display name). */
    fun getSelectedLanguage(): String = getLanguage()

    /** The language lists are asked in by default (the chosen one). */
    fun getDefaultSource(): String = getLanguage()

    companion object {
        private val instance = LanguageManager()

        @JvmStatic
        fun getInstance(): LanguageManager = instance

        /** The student's language preferences. */
        @JvmStatic
        fun getPreferences(): LanguageManager = instance

        /** Hands a (context, screen event) pair to the app's channel, whose collector opens or records it. */
        @JvmStatic
        fun openScreen(channelData: Pair<Any, Any>) = velrivio.VelriVio.sendChannelData(channelData)
    }
}
