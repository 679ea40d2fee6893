/*
 * One lookup result: a slug, its page type, and the ID read from the "_id" key.
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IDsList(

	@SerializedName("slug")
	var slug: String,

	@SerializedName("pageType")
	var pageType: String,

	@SerializedName("_id")
	var id: String
)
