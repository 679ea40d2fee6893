package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.GroupInfo
import com.dornerio.tbapp.models.common.pyp.SuperGroupInfo
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * aliases and subTitle are typed Any?, so callers must check their runtime type before use. Every
 * field is a nullable var.
 */
@Keep
data class Properties(
	@JsonKey("aliases")
	var aliases: Any?,
	@JsonKey("description")
	var description: String?,
	@JsonKey("groupInfo")
	var groupInfo: List<GroupInfo>?,
	@JsonKey("isEnrollable")
	var isEnrollable: Boolean?,
	@JsonKey("logo")
	var logo: String?,
	@JsonKey("noEntityPresent")
	var noEntityPresent: Boolean?,
	@JsonKey("passText")
	var passText: String?,
	@JsonKey("subTitle")
	var subTitle: Any?,
	@JsonKey("superGroupInfo")
	var superGroupInfo: List<SuperGroupInfo>?,
	@JsonKey("title")
	var title: String?,
	@JsonKey("webEngageId")
	var webEngageId: String?
)
