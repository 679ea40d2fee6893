package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class PdfResourceData(
	@JsonKey("curTime")
	val curTime: String?,
	@JsonKey("data")
	val data: Data?,
	@JsonKey("message")
	val message: String?,
	@JsonKey("success")
	val success: Boolean?
) {
	/**
	 * resources maps to the "resourceInfo" key.
	 */
	@Keep
	data class Data(
		@JsonKey("resourceInfo")
		val resources: ResourceInfo?
	) {
		/**
		 * urls maps to the "resource" key.
		 */
		@Keep
		data class ResourceInfo(
			@JsonKey("target")
			val target: List<Target>?,
			@JsonKey("resource")
			val urls: List<Resource>?,
			@JsonKey("entityInfo")
			val entityInfo: EntityInfo?,
			@JsonKey("deeplink")
			val deeplink: String?
		) {
			/**
			 * isUnlockable is non-null, unlike the sibling flags, so it always holds a value.
			 */
			@Keep
			data class EntityInfo(
				@JsonKey("id")
				val id: String?,
				@JsonKey("isAvailable")
				val isAvailable: Boolean?,
				@JsonKey("isFree")
				val isFree: Boolean?,
				@JsonKey("isUnlockable")
				val isUnlockable: Boolean
			)

			/**
			 * languageIcon is the only non-null String in Resource.
			 */
			@Keep
			data class Resource(
				@JsonKey("language")
				val language: String?,
				@JsonKey("name")
				val name: String?,
				@JsonKey("url")
				val url: String?,
				@JsonKey("languageIcon")
				val languageIcon: String
			)

			@Keep
			data class Target(
				@JsonKey("_id")
				val id: String?,
				@JsonKey("title")
				val title: String?
			)
		}
	}
}
