package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.dornerio.tbapp.android.modulelist.ModuleListResponse
import com.google.gson.annotations.SerializedName

/** A product's sections filtered by subject and module type, each with its modules. */
@Keep
data class Sections(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: ModuleListResponse.Data? = null
)
