/*
 * Decodes an overall entry whose cutOffs and title are typed Any, so their shape follows whatever
 * JSON arrives.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: Any,
    @SerializedName("SNo")
    val sNo: Int,
    @SerializedName("title")
    val title: Any
)
