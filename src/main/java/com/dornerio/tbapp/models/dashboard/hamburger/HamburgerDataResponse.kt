package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer of the hamburger menu endpoint (api/v1/hamburger-menu): the dashboard drawer's rows,
 * in the order they show.
 */
@Keep
class HamburgerDataResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("data")
    var data: HamburgerData? = null
}

@Keep
class HamburgerData {
    @SerializedName("items")
    var items: List<HamburgerItem>? = null
}

/**
 * One drawer row: its icon (an image link), title and subtitle, and the link of the screen it
 * opens. A row of type "theme" is the light/dark theme switch instead.
 */
@Keep
class HamburgerItem {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("deeplink")
    var deeplink: String? = null
}
