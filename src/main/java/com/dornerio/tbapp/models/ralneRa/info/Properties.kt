/*
 * Holds exam description data read by Gson, each property filled from the JSON key given in its
 * SerializedName annotation.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * aliases and subTitle are typed Any, so Gson stores whatever JSON shape arrives, such as a map,
 * list, string or Double.
 */
@Keep
data class Properties(
    @SerializedName("aliases")
    val aliases: Any,
    @SerializedName("description")
    val description: String,
    @SerializedName("examStages")
    val examStages: List<String>,
    @SerializedName("groupInfo")
    val groupInfo: List<GroupInfo>,
    @SerializedName("isEnrollable")
    val isEnrollable: Boolean,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("passText")
    val passText: String,
    @SerializedName("subTitle")
    val subTitle: Any,
    @SerializedName("superGroupInfo")
    val superGroupInfo: List<SuperGroupInfo>,
    @SerializedName("title")
    val title: String,
    @SerializedName("webEngageId")
    val webEngageId: String
)
