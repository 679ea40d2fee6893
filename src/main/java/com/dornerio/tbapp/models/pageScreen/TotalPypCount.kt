/*
 * Pairs a count string with its title; PassesPageData reads it from "totalPYPCount".
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalPypCount(

    @SerializedName("count")
    val count : String?,
    @SerializedName("title")
    val title : String?,
)
