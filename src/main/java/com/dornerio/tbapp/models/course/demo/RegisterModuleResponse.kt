/*
 * Reply to a module registration; moduleId is set in code, not read from JSON.
 */
package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterModuleResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
){
    /**
     * A body property, so it is left out of equals, hashCode and copy.
     */
    var moduleId: String = ""
}
