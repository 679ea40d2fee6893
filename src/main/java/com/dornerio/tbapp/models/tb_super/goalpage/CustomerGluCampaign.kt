package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The rewards campaign a goal runs: its banner, back-press popup image and whether it is hidden. */
@Keep
data class CustomerGluCampaign(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("campaignType")
    val campaignType: String? = null,
    @SerializedName("bannerImage")
    val bannerImage: String? = null,
    @SerializedName("backPopupImage")
    val backPopupImage: String? = null,
    @SerializedName("isHidden")
    val isHidden: Boolean = false
)
