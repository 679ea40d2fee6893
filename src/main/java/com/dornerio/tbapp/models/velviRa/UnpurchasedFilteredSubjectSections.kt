package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class UnpurchasedFilteredSubjectSections(
    @`ak$f`("default")
    val default: Boolean?,
    @`ak$f`("description")
    val description: String?,
    @`ak$f`("id")
    val id: String?,
    @`ak$f`("metadata")
    val metadata: Metadata?,
    @`ak$f`("moduleEntities")
    val moduleEntities: List<ModuleEntity>?,
    @`ak$f`("modules")
    val modules: List<ModuleX>?,
    @`ak$f`("name")
    val name: String?,
    @`ak$f`("order")
    val order: Int?,
    @`ak$f`("postNote")
    val postNote: String?,
    @`ak$f`("subject")
    val subject: String?,
    @`ak$f`("type")
    val type: String?
)
