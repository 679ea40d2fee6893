package com.dornerio.tbapp.models.tb_super.beldaRix

import unnamed.SerializedName

/**
 * id is read from the "_id" key; instructors may be null.
 */
data class BeldaRixModule(
    @SerializedName("_id")
    val id: String,
    val entityName: String,
    val type: String,
    val instructors: List<PromoEntityFacultyModel>?
)
