package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.resource_module.R

/**
 * The doubt screens opened from a test in Hindi show their texts in Hindi: stringSwitcher gives
 * the Hindi text of a string when it has one, else the string itself.
 */
object StringUtil {

    private val hindiStrings = mapOf(
        R.string.comment_on_this_answer to R.string.comment_on_this_answer_hindi
    )

    @JvmStatic
    fun stringSwitcher(stringRes: Int, isHindi: Boolean): Int =
        if (isHindi) hindiStrings[stringRes] ?: stringRes else stringRes
}
