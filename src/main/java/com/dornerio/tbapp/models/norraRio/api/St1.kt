/*
 * Wraps a single nullable id read by Gson from the JSON key id and passes it between Android
 * components as a Parcelable.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St1(
	@SerializedName("id")
	val id: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(id)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<St1> = object : Parcelable.Creator<St1> {
			// A null id written by writeToParcel reads back as null.
			override fun createFromParcel(source: Parcel): St1 = St1(source.readString())

			override fun newArray(size: Int): Array<St1?> = arrayOfNulls(size)
		}
	}
}
