package com.dornerio.tbapp.models.doubts.calteBex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/**
 * The draft doubt the server creates before the doubt is posted, and the doubts and questions
 * found similar to it.
 */
@Keep
data class DraftDoubtResponse(
    @SerializedName("doubt") val doubt: DoubtsItem = DoubtsItem(),
    @SerializedName("searchResult") val searchResult: CalteBexResponse? = null
)
