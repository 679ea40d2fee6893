package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both id and name may be null, so guard before display.
 */
@Keep
data class WhatIsCoveredSubject(
    @`ak$f`("id")
    val id: String?,
    @`ak$f`("name")
    val name: String?
)
