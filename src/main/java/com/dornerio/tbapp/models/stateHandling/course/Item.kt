/*
 * Gson target for one course item, with nullable text fields, an order number and nested Metadata.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * modules is typed Any?, so Gson fills it with generic structures such as maps, lists, strings or
 * Double numbers, and callers must cast it themselves.
 */
@Keep
data class Item(
        @SerializedName("default")
        val default: Boolean?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("metadata")
        val metadata: Metadata?,
        @SerializedName("modules")
        val modules: Any?,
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
