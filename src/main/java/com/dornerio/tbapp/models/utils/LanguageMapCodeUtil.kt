package com.dornerio.tbapp.models.utils

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent

/**
 * A practice language's code from its display name ("Hindi" gives "hn"), and a question's content
 * by code. English ("en") is the default.
 */
object LanguageMapCodeUtil {

    private val CODES = mapOf(
        "English" to "en", "Hindi" to "hn", "Bengali" to "bn", "Marathi" to "mr", "Telugu" to "te",
        "Assamese" to "as", "Gujarati" to "gu", "Kannada" to "kn", "Kashmiri" to "ks", "Konkani" to "kok",
        "Malayalam" to "ml", "Manipuri" to "mni", "Nepali" to "ne", "Oria" to "or", "Punjabi" to "pa",
        "Sindhi" to "sd", "Tamil" to "ta", "Urdu" to "ur", "Santhali" to "sat", "Maithili" to "mai",
        "Bodo" to "brx", "Dogri" to "doi", "Sanskrit" to "sa", "Garo" to "grt", "Khasi" to "kha",
        "Mizo" to "lus", "Bhoti" to "bo", "Kokborok" to "trp"
    )

    fun getDefaultlanguage(): String = "en"

    /** Null for a name with no code. */
    fun getLangCodeFromLanguage(language: String?): String? = CODES[language]

    /** The question's content in each language code, null where it has none ("as" is held in asa). */
    fun getMapForLangCode(question: CytaNoQuestion): Map<String, CytaNoQuestionContent?> = mapOf(
        "en" to question.en, "hn" to question.hn, "bn" to question.bn, "mr" to question.mr,
        "te" to question.te, "as" to question.asa, "gu" to question.gu, "kn" to question.kn,
        "ks" to question.ks, "kok" to question.kok, "ml" to question.ml, "mni" to question.mni,
        "ne" to question.ne, "or" to question.or, "pa" to question.pa, "sd" to question.sd,
        "ta" to question.ta, "ur" to question.ur, "sat" to question.sat, "mai" to question.mai,
        "brx" to question.brx, "doi" to question.doi, "sa" to question.sa, "grt" to question.grt,
        "kha" to question.kha, "lus" to question.lus, "bo" to question.bo, "trp" to question.trp
    )
}
