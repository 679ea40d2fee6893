package com.dornerio.tbapp.models.tb_super.goalpage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A curriculum or study plan PDF in one language. */
@Parcelize
data class CurrPdf(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable
