package com.dornerio.tbapp.android.courseResource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The order of a course resource page's tabs for one module type (the server's tab keys, in order). */
@Keep
data class CResourceTabResponse(
    @SerializedName("tabs")
    val tabs: List<String>? = null
)
