/*
 * Holds a board's length and StuMarks as Gson parses them; either may be null.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BoardInfo(

    @SerializedName("length")
    val length: Int?,
    @SerializedName("stuMarks")
    val stuMarks: StuMarks?
)
