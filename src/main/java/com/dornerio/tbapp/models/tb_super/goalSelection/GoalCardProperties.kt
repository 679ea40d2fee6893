package com.dornerio.tbapp.models.tb_super.goalSelection

import com.google.gson.annotations.SerializedName

/** The properties of a goal shown on its card. */
class GoalCardProperties(
    @SerializedName("title")
    val title: String? = null
)
