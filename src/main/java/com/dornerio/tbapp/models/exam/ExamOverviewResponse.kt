package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target's (exam's) overview, as far as the screens read it: its title. */
@Keep
data class ExamOverviewResponse(
    @SerializedName("data")
    val overViewData: OverViewData
) {
    @Keep
    data class OverViewData(
        @SerializedName("overView")
        val overView: OverView
    )

    @Keep
    data class OverView(
        @SerializedName("title")
        val title: String? = null
    )
}
