/*
 * Holds user feedback read from JSON: a message, a numeric rating and a recommend flag.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All three properties are nullable.
 */
@Keep
data class Feedback(
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("recommend")
    val recommend: Boolean?
)
