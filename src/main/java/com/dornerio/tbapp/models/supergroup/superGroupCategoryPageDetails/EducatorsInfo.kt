/*
 * Holds one educator's name, bio and image, read by Gson from the JSON keys of the same names.
 */
package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import com.google.gson.annotations.SerializedName

data class EducatorsInfo(
    @SerializedName("bio")
    val bio: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String
)
