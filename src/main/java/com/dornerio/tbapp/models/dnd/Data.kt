/*
 * Holds a nullable list of DoubtSubjectItem that Gson reads from the tags key.
 */
package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(

        @SerializedName("tags")
        val tags: ArrayList<DoubtSubjectItem>?
)
