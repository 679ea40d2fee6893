/*
 * Gson model for an overall entry. cutOffs and title are typed Any?, so callers must cast whatever
 * Gson produces for them.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: Any?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: Any?
)
