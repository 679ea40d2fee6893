/*
 * Gson model of a response envelope for PDF resources, where a timestamp, message and success flag
 * wrap data whose resource info holds targets, per-language file entries, entity availability
 * flags and a deeplink.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfResourceData(
	@SerializedName("curTime")
	val curTime: String?,
	@SerializedName("data")
	val data: Data?,
	@SerializedName("message")
	val message: String?,
	@SerializedName("success")
	val success: Boolean?
) {
	@Keep
	data class Data(
		@SerializedName("resourceInfo")
		val resources: ResourceInfo?
	) {
		/**
		 * Some property names differ from their JSON keys: "resource" fills urls, and the
		 * enclosing "resourceInfo" fills resources.
		 */
		@Keep
		data class ResourceInfo(
			@SerializedName("target")
			val target: List<Target>?,
			@SerializedName("resource")
			val urls: List<Resource>?,
			@SerializedName("entityInfo")
			val entityInfo: EntityInfo?,
			@SerializedName("deeplink")
			val deeplink: String?
		) {
			@Keep
			data class EntityInfo(
				@SerializedName("id")
				val id: String?,
				@SerializedName("isAvailable")
				val isAvailable: Boolean?,
				@SerializedName("isFree")
				val isFree: Boolean?,
				@SerializedName("isUnlockable")
				val isUnlockable: Boolean
			)

			@Keep
			data class Resource(
				@SerializedName("language")
				val language: String?,
				@SerializedName("name")
				val name: String?,
				@SerializedName("url")
				val url: String?,
				@SerializedName("languageIcon")
				val languageIcon: String
			)

			/**
			 * The JSON key "_id" is read into id.
			 */
			@Keep
			data class Target(
				@SerializedName("_id")
				val id: String?,
				@SerializedName("title")
				val title: String?
			)
		}
	}
}
