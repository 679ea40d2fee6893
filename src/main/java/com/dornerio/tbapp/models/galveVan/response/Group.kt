package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One study-tab group of subjects; isSelected marks the group the student last picked.
 */
@Keep
data class Group(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("properties")
    val properties: GroupProperties? = null,
    @SerializedName("isSelected")
    val isSelected: Boolean = false
)

@Keep
data class GroupProperties(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null
)
