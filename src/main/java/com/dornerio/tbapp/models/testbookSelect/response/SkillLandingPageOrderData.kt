/*
 * Holds one non-null, ordered list of strings, and @Keep stops it from being stripped when the
 * code is shrunk.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep

@Keep
data class SkillLandingPageOrderData(
    val order: List<String>
)
