package languages

import app.pelvazo.language.LanguageCodeMapper

/** The name a language code is shown under. */
object LanguageNames {
    fun getDisplayName(code: String): String = LanguageCodeMapper.toName(code)
}
