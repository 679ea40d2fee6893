package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The banners to show on a page, with the server time their show-from/show-till dates compare to.
 */
@Keep
data class AppBannerData(
    @SerializedName("data")
    val data: ArrayList<AppBanner> = arrayListOf(),
    @SerializedName("curTime")
    val current_time: String? = ""
)
