/*
 * Holds an optional category id, title and logo; the id is read from either "_id" or "id" in the
 * JSON.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

data class GoalCategory(
    @SerializedName(value = "_id", alternate = ["id"])
    val id: String? = "",
    val title: String? = null,
    val logo: String? = null
)
