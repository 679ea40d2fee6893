/*
 * Gson model for the response's data object, holding one ChildPage under the key "childPage".
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImportantLinksData(
    @field:SerializedName("childPage")
    val childPage: ChildPage
)
