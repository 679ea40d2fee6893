package com.dornerio.tbapp.models.customerGlu

import com.google.gson.annotations.SerializedName

/** A colour (or comma-separated gradient) for the light theme and for the dark theme. */
data class DarkLightState(
    @SerializedName("light") val light: String,
    @SerializedName("dark") val dark: String
)
