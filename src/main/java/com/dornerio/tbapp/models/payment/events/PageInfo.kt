package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The page a payment starts from: its type, and what it is for (the key "for", a Kotlin keyword).
 */
data class PageInfo(
    val type: String,
    @JsonFieldName("for")
    val `for`: String
)
