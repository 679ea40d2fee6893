package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import unnamed.`ak$f`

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
