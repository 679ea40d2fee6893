/*
 * Holds one module parsed by Gson, mapping the JSON "_id" key to id; instructors may be null.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import com.google.gson.annotations.SerializedName

data class BeldaRixModule(
    @SerializedName("_id")
    val id: String,
    val entityName: String,
    val type: String,
    val instructors: List<PromoEntityFacultyModel>?
)
