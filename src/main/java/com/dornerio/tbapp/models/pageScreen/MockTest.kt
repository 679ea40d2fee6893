package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The mock tests a pass includes, as the pass page lists them; the counts are HTML. */
@Keep
data class MockTest(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("testCount")
    val testCount: String?,
    @SerializedName("examCount")
    val examCount: String?,
    @SerializedName("mainContents")
    val mainContents: List<MainContent>?,
    @SerializedName("subContent")
    val subContent: List<SubContent>?
)
