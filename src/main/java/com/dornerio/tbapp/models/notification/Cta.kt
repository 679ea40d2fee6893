/*
 * One entry of an activity's ctas list, with action, name and style taken from same-named JSON
 * keys.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cta(
    @SerializedName("action")
    val action: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("style")
    val style: String?
)
