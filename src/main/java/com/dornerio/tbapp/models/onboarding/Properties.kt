/*
 * Gson model of an entity's display and enrolment fields: text, logo and flags, plus groupInfo,
 * superGroupInfo and stateTags lists of group references.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
        @SerializedName("description")
        val description: String?,
        @SerializedName("groupInfo")
        val groupInfo: List<GroupInfo>?,
        @SerializedName("isEnrollable")
        val isEnrollable: Boolean?,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("noEntityPresent")
        val noEntityPresent: Boolean? ,
        @SerializedName("passText")
        val passText: String?,
        @SerializedName("subTitle")
        val subTitle: Any?,
        @SerializedName("superGroupInfo")
        val superGroupInfo: List<SuperGroupInfo>,
        @SerializedName("title")
        val title : String ,
        @SerializedName("webEngageId")
        val webEngageId: String?,
        val stateTags: List<SuperGroupInfo>?
)
