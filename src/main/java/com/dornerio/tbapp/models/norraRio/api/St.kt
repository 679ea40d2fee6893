/*
 * Holds an id and title read by Gson from matching JSON keys, and passes them between Android
 * components as a Parcelable.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St(

	@SerializedName("id")
	val id: String?,

	@SerializedName("title")
	val title: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(id)
			writeString(title)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<St> = object : Parcelable.Creator<St> {
			// Reads id then title, the order writeToParcel writes them; swapping either side swaps
			// the fields.
			override fun createFromParcel(source: Parcel): St = St(source.readString(), source.readString())

			override fun newArray(size: Int): Array<St?> = arrayOfNulls(size)
		}
	}
}
