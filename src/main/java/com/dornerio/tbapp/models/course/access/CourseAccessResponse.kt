/*
 * Gson model of a course access reply. Call setPaidAccount after parsing: it copies data.access
 * into paidAccount, and hasPaidAccount returns that copy.
 */
package com.dornerio.tbapp.models.course.access

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourseAccessResponse {
    @SerializedName("data")
    @Expose
    lateinit var data: CoursesResponseData

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    lateinit var message: String

    @SerializedName("curTime")
    @Expose
    lateinit var curTime: String

    var paidAccount: Boolean = false

    fun hasPaidAccount(): Boolean {
        return paidAccount
    }

    /**
     * This throws if data was never filled, because the field is lateinit.
     */
    fun setPaidAccount() {
        paidAccount = data.access
    }
}
