package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the "whatWillYouGet" list of a class's info: its title and icon.
 */
@Keep
class WhatWillYouGet(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null
)
