package com.dornerio.tbapp.models.student

import unnamed.Expose
import unnamed.SerializedName

/**
 * Both flags start false, so an unset key reads as no access.
 */
class AccessData {
    @SerializedName("access")
    @Expose
    var isAccess = false

    @SerializedName("learningPassAvail")
    @Expose
    var isLearningPassAvail = false
}
