package com.dornerio.tbapp.base

/**
 * Language codes for questions that come in several languages.
 */
object LanguageUtil {

    /** The code of the chosen language for a multi-language question ("Hindi" gives "hn"). */
    @JvmStatic
    fun getLanguageFromTypeMultiple(language: String?): String = LanguageHelper.getLanguageCode(language)
}
