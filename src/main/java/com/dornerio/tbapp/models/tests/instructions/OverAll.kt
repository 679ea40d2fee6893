package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * cutOffs and title are typed Any?, so callers must check their runtime type.
 */
@Keep
data class OverAll(
    @`ak$f`("cutOffs")
    val cutOffs: Any?,
    @`ak$f`("SNo")
    val sNo: Int?,
    @`ak$f`("title")
    val title: Any?
)
