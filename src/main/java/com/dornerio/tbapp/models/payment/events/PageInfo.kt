package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName

/**
 * The page a payment starts from: its type, and what it is for (the key "for", a Kotlin keyword).
 */
data class PageInfo(
    val type: String,
    @SerializedName("for")
    val `for`: String
)
