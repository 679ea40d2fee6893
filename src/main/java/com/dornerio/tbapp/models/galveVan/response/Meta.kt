package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject's counts; practice lists a subject only when it has questions. */
@Keep
data class Meta(
    @SerializedName("questionCount")
    val questionCount: Int? = null
)
