/*
 * Wraps an access response: server time, success flag, details and message.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Access {
    @SerializedName("curTime")
    @Expose
    var curTime: String? = null

    /**
     * JSON key is success; false unless the response sets it.
     */
    @SerializedName("success")
    @Expose
    var isSuccess = false

    @SerializedName("data")
    @Expose
    var data: AccessData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
