package app.pelvazo.language

import com.dornerio.tbapp.base.LanguageHelper

/** Turns the news languages' display names into the codes the page keeps, and back. */
object LanguageCodeMapper {
    fun toCode(name: String): String = LanguageHelper.getLanguageCode(name)

    fun toName(code: String): String = LanguageHelper.getLanguageName(code)
}
