/*
 * Has the same shape as BoardInfo, with a nullable length and StuMarks; it is read from
 * currBoardInfo.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CurrBoardInfo(
    @SerializedName("length")
    val length: Int?,
    @SerializedName("stuMarks")
    val stuMarks: StuMarks?
)
