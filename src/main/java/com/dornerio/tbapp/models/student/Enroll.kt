package com.dornerio.tbapp.models.student

import unnamed.Expose
import unnamed.SerializedName

/**
 * Access without data; isSuccess starts false until the response sets it.
 */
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
