package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A promotional banner: its image and deep link, the dates it shows between, and an optional
 * countdown timer.
 */
@Keep
data class AppBanner(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image_url")
    val image_url: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("show_from")
    val show_from: String? = null,
    @SerializedName("show_till")
    val show_till: String? = null,
    @SerializedName("enable_timer")
    val enable_timer: Boolean? = null,
    @SerializedName("timer_starttime")
    val timer_starttime: String? = null,
    @SerializedName("timer_endtime")
    val timer_endtime: String? = null,
    @SerializedName("timer_text")
    val timer_text: String? = null,
    @SerializedName("product_id")
    val product_id: String? = null,
    @SerializedName("product_name")
    val product_name: String? = null,
    @SerializedName("promotion_type")
    val promotion_type: String? = null,
    @SerializedName("goalID")
    var goalID: String? = null,
    @SerializedName("goalTitle")
    var goalTitle: String? = null
)
