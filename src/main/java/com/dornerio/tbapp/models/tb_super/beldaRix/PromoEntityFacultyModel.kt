/*
 * One instructor entry with its id read from JSON "_id", plus name and image strings, all declared
 * non-null.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntityFacultyModel(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val image: String
)
