/*
 * Pairs a module with its class record; Gson reads the JSON key "class" into classData, because
 * class is a reserved word in Kotlin.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntities (
    val module: BeldaRixModule,
    @SerializedName("class")
    val classData: PromoEntityClassModel
)
