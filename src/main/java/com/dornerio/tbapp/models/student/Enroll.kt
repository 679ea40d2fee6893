/*
 * Parses an enrollment reply holding server time, success flag and message, without a data
 * payload.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Enroll {
    @SerializedName("curTime")
    @Expose
    var curTime: String? = null

    @SerializedName("success")
    @Expose
    var isSuccess = false

    @SerializedName("message")
    @Expose
    var message: String? = null
}
