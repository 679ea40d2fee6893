package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class InterestedExam(
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        var name: String?
)
