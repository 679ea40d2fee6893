package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable. A null isPrimary is not the same as false.
 */
@Keep
data class SuperGroupInfo(
    @`ak$f`("_id")
    var id: String?,
    @`ak$f`("isPrimary")
    var isPrimary: Boolean?,
    @`ak$f`("title")
    var title: String?
)
