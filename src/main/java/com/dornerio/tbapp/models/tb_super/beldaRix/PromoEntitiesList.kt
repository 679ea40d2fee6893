/*
 * Wraps the JSON "promoEntities" array, which Gson reads into list; @Keep keeps the class from
 * being removed or renamed by code shrinking.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntitiesList(
    @SerializedName("promoEntities")
    val list: List<PromoEntities>
)
