package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class RegisterModuleResponse(
    @`ak$f`("curTime")
    val curTime: String,
    @`ak$f`("message")
    val message: String,
    @`ak$f`("success")
    val success: Boolean
){
    /**
     * A body property, so equals, hashCode and copy ignore it; it stays empty until assigned.
     */
    var moduleId: String = ""
}
