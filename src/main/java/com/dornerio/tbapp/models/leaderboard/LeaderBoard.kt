package com.dornerio.tbapp.models.leaderboard

import com.google.gson.annotations.SerializedName

/** The referral leaderboard: its top entries and the student's own standing. */
data class LeaderBoard(
    @SerializedName("leaderBoardDetails")
    val leaderBoardDetails: List<LeaderBoardDetail>,
    @SerializedName("studentDetails")
    val studentDetails: StudentDetails
)
