package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Cta(
    @JsonKey("action")
    val action: String?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("style")
    val style: String?
)
