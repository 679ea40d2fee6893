/*
 * Describes one user target read by Gson, with its id taken from the JSON key _id, plus the
 * enrollment flag, properties, stats and student image strings.
 */
package com.dornerio.tbapp.models.dashboard.userTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.dashboard.examsCovered.Properties
import com.dornerio.tbapp.models.dashboard.examsCovered.Stats

@Keep
data class UserTargetDetails(
    @SerializedName("_id")
    var id:String,
    var isEnrolled:Boolean,
    @SerializedName("properties")
    var properties: Properties,
    @SerializedName("stats")
    var stats: Stats,
    @SerializedName("studentImages")
    var studentImages:ArrayList<String>

)
