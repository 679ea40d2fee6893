package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/**
 * A title row of a question page: a string (0 for none) and a second string; the page's range
 * title also carries its section (1-based) and the first and last question numbers.
 */
data class ASMTestTitle(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val sectionNumber: Int = 0,
    val rangeStart: Int = 0,
    val rangeEnd: Int = 0
)
