package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The group of subjects the student picked on the practice landing page.
 */
@Keep
data class SelectGroupRequest(
    @SerializedName("groupId")
    val groupId: String
)
