package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class CertiTests(
    @SerializedName("minComplete")
    val minComplete: Int?,
    @SerializedName("testsInfo")
    val testsInfo: List<TestsInfo?>?
)
