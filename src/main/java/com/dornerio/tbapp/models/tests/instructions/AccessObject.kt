package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class AccessObject(
    @SerializedName("access")
    val access: Access?
)
