/*
 * Gson-mapped model of one subject section read from JSON, with its name, description, order,
 * type, metadata and two module lists. Every property is nullable, so any key missing from the
 * JSON leaves that property null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnpurchasedFilteredSubjectSections(
    @SerializedName("default")
    val default: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("metadata")
    val metadata: Metadata?,
    @SerializedName("moduleEntities")
    val moduleEntities: List<ModuleEntity>?,
    @SerializedName("modules")
    val modules: List<ModuleX>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("postNote")
    val postNote: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("type")
    val type: String?
)
