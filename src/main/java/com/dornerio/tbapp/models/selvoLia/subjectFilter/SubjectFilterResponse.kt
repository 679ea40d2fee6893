package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A product's subjects (or a course's doubt subjects), as the filters list them. */
@Keep
data class SubjectFilterResponse(
    @SerializedName("data")
    val data: SubjectFilterData? = null
)
