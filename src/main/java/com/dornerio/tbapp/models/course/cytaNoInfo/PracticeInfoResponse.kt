package com.dornerio.tbapp.models.course.cytaNoInfo

import com.dornerio.tbapp.models.course.BasicClassInfo
import com.google.gson.annotations.SerializedName

/** A practice's info: the practice, its module and the class it belongs to. */
data class PracticeInfoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("practice")
        val practice: Practice,
        @SerializedName("module")
        val module: Module? = null,
        @SerializedName("basicClassInfo")
        val basicClassInfo: BasicClassInfo? = null
    )
}
