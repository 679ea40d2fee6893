/*
 * Maps a JSON object describing a discussion video onto nullable properties that Gson fills.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so any key missing from the JSON is left null.
 */
@Keep
data class TestDiscussion(

	@SerializedName("duration") var duration: Long?,
	@SerializedName("hostingMedium") var hostingMedium: String?,
	@SerializedName("m3u8") var m3u8: String?,
	@SerializedName("name") var name: String?,
	@SerializedName("thumbnail") var thumbnail: String?,
	@SerializedName("url") var url: String?,
	@SerializedName("videoId") var videoId: String?
)
