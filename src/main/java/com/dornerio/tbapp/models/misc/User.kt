package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The author of a doubt, answer or comment: id, display name, user name and picture.
 */
@Keep
data class User(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("image")
    var image: String? = null
)
