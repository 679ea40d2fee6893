package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class RecommendData(
    @SerializedName("items")
    val items: RecommendItems
)
