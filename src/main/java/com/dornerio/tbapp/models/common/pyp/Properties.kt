/*
 * Gson model of an entity's descriptive properties: text fields, a logo, enrollment and no-entity
 * flags, and lists of group and super-group info, all held in mutable vars so holders can change
 * values after parsing.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.GroupInfo
import com.dornerio.tbapp.models.common.pyp.SuperGroupInfo
import com.google.gson.annotations.SerializedName

/**
 * Because aliases and subTitle are typed Any?, Gson fills them with whatever JSON shape arrives,
 * such as a string, list or map.
 */
@Keep
data class Properties(
	@SerializedName("aliases")
	var aliases: Any?,
	@SerializedName("description")
	var description: String?,
	@SerializedName("groupInfo")
	var groupInfo: List<GroupInfo>?,
	@SerializedName("isEnrollable")
	var isEnrollable: Boolean?,
	@SerializedName("logo")
	var logo: String?,
	@SerializedName("noEntityPresent")
	var noEntityPresent: Boolean?,
	@SerializedName("passText")
	var passText: String?,
	@SerializedName("subTitle")
	var subTitle: Any?,
	@SerializedName("superGroupInfo")
	var superGroupInfo: List<SuperGroupInfo>?,
	@SerializedName("title")
	var title: String?,
	@SerializedName("webEngageId")
	var webEngageId: String?
)
