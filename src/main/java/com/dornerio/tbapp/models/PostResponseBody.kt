/*
 * Gson reads a generic reply into this class from the curTime, message and success keys. Every
 * field is nullable, so an absent key leaves null.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostResponseBody(
    @field:SerializedName("curTime")
    val curTime : String?,

    @field:SerializedName("message")
    val message : String?,

    @field:SerializedName("success")
    val success : Boolean?
)
