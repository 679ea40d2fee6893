package com.dornerio.tbapp.base

/**
 * The code a test's answers and state carry for a language, from its display name ("Hindi" gives
 * "hn"), as the first commit's Volley TestApi.languageCode maps them. A name it does not know,
 * and no name at all, give "en".
 */
object LanguageHelper {

    private val CODES = mapOf(
        "Hindi" to "hn", "Sanskrit" to "sa", "Tamil" to "ta", "Kannada" to "kn", "Punjabi" to "pa",
        "Assamese" to "as", "Marathi" to "mr", "Urdu" to "ur", "Oria" to "or", "Malayalam" to "ml",
        "Konkani" to "kok", "Bengali" to "bn", "Sindhi" to "sd", "Telugu" to "te", "Gujarati" to "gu",
        "Nepali" to "ne", "Dogri" to "doi", "Maithili" to "mai", "Bodo" to "brx", "Santhali" to "sat",
        "Manipuri" to "mni", "Kashmiri" to "ks"
    )

    @JvmStatic
    fun getLanguageCode(language: String?): String = CODES[language] ?: "en"

    @JvmStatic
    fun getLangCode(language: String?): String = getLanguageCode(language)

    /** The display name of a language code ("hn" gives "Hindi"); "en" and codes it does not know give "English". */
    @JvmStatic
    fun getLanguageName(code: String?): String = CODES.entries.firstOrNull { it.value == code }?.key ?: "English"
}
