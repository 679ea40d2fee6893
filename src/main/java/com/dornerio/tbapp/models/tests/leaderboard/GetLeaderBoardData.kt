/*
 * Gson-mapped response wrapper carrying server time, a success flag, a message and a nullable data
 * payload.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import com.google.gson.annotations.SerializedName

data class GetLeaderBoardData(

	@SerializedName("curTime") var curTime: String,
	@SerializedName("data") var data: LeaderboardItems?,
	@SerializedName("success") var success: Boolean,
	@SerializedName("message") var message: String


)
