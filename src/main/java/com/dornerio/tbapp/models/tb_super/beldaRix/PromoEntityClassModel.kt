/*
 * Carries only the class's id, which Gson reads from the JSON "_id" key.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntityClassModel(
    @SerializedName("_id")
    val id: String
)
