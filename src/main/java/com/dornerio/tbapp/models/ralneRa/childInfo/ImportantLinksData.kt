package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class ImportantLinksData(
    @field:`ak$f`("childPage")
    val childPage: ChildPage
)
