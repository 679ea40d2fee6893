package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** A curriculum or study plan PDF in one language. */
data class CurrPdf(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("url")
    val url: String? = null
)
