package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The module a saved question was saved from: its id, title and type (e.g. "Practice").
 */
@Keep
class Entity {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null
}
