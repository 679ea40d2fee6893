package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import unnamed.ak

/**
 * Both fields are nullable; access is a String, not a Boolean.
 */
@Keep
data class TestSeriesId(
    @ak.f("access")
    val access: String?,
    @ak.f("id")
    val id: String?
)
