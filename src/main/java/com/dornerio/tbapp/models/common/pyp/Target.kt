package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An exam of the previous-year-paper screens: its id, title and logo (properties) and how many
 * papers it has (stats). Its place in the list and the goal it is opened from are set by the app.
 */
@Keep
data class Target(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("properties")
    var properties: Properties? = null,
    @SerializedName("stats")
    var stats: Stats? = null,
    var position: Int = 0,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false,
    var isSuper: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
)
