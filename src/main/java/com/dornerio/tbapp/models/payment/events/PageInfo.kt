package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key "for" is a Kotlin keyword, so it maps to pageFor.
 */
data class PageInfo(
    val type: String,
    @JsonFieldName("for")
    val pageFor: String
)
