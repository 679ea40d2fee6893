/*
 * Gson shape of a module list answer: a success flag, the server time and a data block. Every
 * field is nullable or defaulted, so an absent key leaves it null or false.
 */
package com.dornerio.tbapp.android.modulelist

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.google.gson.annotations.SerializedName

/** A course's sections, as the sections the request names, each with its modules. */
@Keep
data class ModuleListResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Holds the sections list, which is null when the answer has no sections key.
     */
    @Keep
    data class Data(
        @SerializedName("sections")
        val sections: List<Section>? = null
    )

    /**
     * One section of the course; its modules reuse the dashboard's module model.
     */
    @Keep
    data class Section(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("modules")
        val modules: List<DashboardBlockModule>? = null
    )
}
