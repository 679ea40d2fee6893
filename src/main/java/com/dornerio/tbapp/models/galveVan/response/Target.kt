package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

@Keep
data class Target(
    @ak.f("_id")
    val id: String = "",
    @ak.f("title")
    val title: String = ""
)
