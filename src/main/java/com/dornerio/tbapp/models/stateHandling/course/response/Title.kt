/*
 * Pairs a language with a text value; both stay null if missing.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Title(

	@field:SerializedName("language")
	val language: String?,

	@field:SerializedName("value")
	val value: String?
)
