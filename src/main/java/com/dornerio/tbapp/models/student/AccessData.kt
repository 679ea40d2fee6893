/*
 * Two access flags from the response's data object, both false unless set.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessData {
    @SerializedName("access")
    @Expose
    var isAccess = false

    @SerializedName("learningPassAvail")
    @Expose
    var isLearningPassAvail = false
}
