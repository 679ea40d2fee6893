package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

@Keep
data class Subject(
    @ak.f("_id")
    val id: String = "",
    @ak.f("createdOn")
    val createdOn: String = "",
    @ak.f("updatedOn")
    val updatedOn: String = "",
    @ak.f("stage")
    val stage: String = "",
    @ak.f("properties")
    val properties: Property? = null,
    @ak.f("summary")
    val summary: Summary? = null,
    @ak.f("meta")
    val meta: Meta? = null
) {
    /**
     * logo and bgImage default to empty strings but may also hold null.
     */
    @Keep
    data class Property(
        @ak.f("title")
        val title: String = "",
        @ak.f("bgColor")
        val bgColor: String = "",
        @ak.f("logo")
        val logo: String? = "",
        @ak.f("bgImage")
        val bgImage: String? = ""
    )
}
