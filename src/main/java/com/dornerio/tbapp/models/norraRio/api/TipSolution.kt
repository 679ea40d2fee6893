/*
 * Holds three nullable strings, concept, merged and trick, which Gson fills from the JSON keys of
 * the same names and which can be passed through a Parcel.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipSolution(

	@SerializedName("concept")
	val concept: String?,

	@SerializedName("merged")
	val merged: String?,

	@SerializedName("trick")
	val trick: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(concept)
			writeString(merged)
			writeString(trick)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TipSolution> = object : Parcelable.Creator<TipSolution> {
			// Reads concept, merged, then trick, matching the write order; null strings come back
			// as null.
			override fun createFromParcel(source: Parcel): TipSolution = TipSolution(source.readString(), source.readString(), source.readString())

			override fun newArray(size: Int): Array<TipSolution?> = arrayOfNulls(size)
		}
	}
}
