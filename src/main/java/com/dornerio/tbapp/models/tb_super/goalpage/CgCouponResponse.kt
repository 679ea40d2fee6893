package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** A gamification campaign's answer: the game the student played and whether it won a reward. */
data class CgCouponResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("gamePlayedDetails") val gamePlayedDetails: GamePlayedDetails
    )

    data class GamePlayedDetails(
        @SerializedName("gameCampaign") val gameCampaign: GameCampaign
    )
}
