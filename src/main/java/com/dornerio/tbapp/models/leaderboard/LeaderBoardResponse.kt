/*
 * Gson maps a leaderboard reply onto this class, reading the JSON "data" object into leaderBoard.
 */
package com.dornerio.tbapp.models.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderBoardResponse(
        val curTime: String,
        @SerializedName("data")
        val leaderBoard: LeaderBoard,
        val success: Boolean
)
