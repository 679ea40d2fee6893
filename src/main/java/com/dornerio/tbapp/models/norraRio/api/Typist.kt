/*
 * Holds a nullable name, on and uid that Gson fills from matching JSON keys, and flattens them
 * into a Parcel so they can cross Android components.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Typist(

	@SerializedName("name")
	val name: String?,

	@SerializedName("on")
	val on: String?,

	@SerializedName("uid")
	val uid: String?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeString(on)
		dest.writeString(uid)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Typist> = object : Parcelable.Creator<Typist> {

			// Reads name, on, uid in the order writeToParcel writes them; reordering either side
			// would swap values.
			override fun createFromParcel(source: Parcel): Typist {
				return Typist(
					source.readString(),
					source.readString(),
					source.readString())
			}

			override fun newArray(size: Int): Array<Typist?> {
				return arrayOfNulls(size)
			}
		}
	}
}
