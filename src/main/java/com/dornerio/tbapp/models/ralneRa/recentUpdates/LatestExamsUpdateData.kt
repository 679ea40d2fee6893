/*
 * Holds the "childPages" list of ChildPage items taken from the data object of a latest exam
 * updates reply.
 */
package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage

@Keep
data class LatestExamsUpdateData(
        @field:SerializedName("childPages") val childPages: List<ChildPage>
)
