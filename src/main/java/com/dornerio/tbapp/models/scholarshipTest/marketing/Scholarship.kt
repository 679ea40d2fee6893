/*
 * Describes one scholarship offer that Gson reads from JSON. Each property is bound to its JSON
 * key by @SerializedName, so the `_id` key fills id. FAQ entries, previous winners and reward
 * marketing are nested types.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.passes.models.FaqItem

/**
 * Only image is declared non-nullable; every other property, including the FAQ list and its items,
 * may be null.
 */
@Keep
data class Scholarship(

    @SerializedName("courseId")
    val courseId: String?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("eType")
    val eType: String?,
    @SerializedName("eid")
    val eid: String?,
    @SerializedName("faq")
    val faq: List<FaqItem?>?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("image")
    val image: String,
    @SerializedName("prevWinners")
    val prevWinners: PrevWinners?,
    @SerializedName("rewardMarketing")
    val rewardMarketing: RewardMarketing?,
    @SerializedName("rewardTitle")
    val rewardTitle: String?,
    @SerializedName("subTitle")
    val subTitle: String?
)
