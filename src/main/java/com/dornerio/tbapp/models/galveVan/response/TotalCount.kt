package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

/**
 * value defaults to zero. relation defaults to empty but may be null.
 */
@Keep
data class TotalCount(
    @ak.f("value")
    val value: Int = 0,
    @ak.f("relation")
    val relation: String? = ""
)
