/*
 * Holds a nullable id mapped by Gson from the JSON key id; @Keep stops minification from stripping
 * the class, which Gson's reflection relies on.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St3(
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
		val CREATOR: Parcelable.Creator<St3> = object : Parcelable.Creator<St3> {
			// Reads the id written by writeToParcel, keeping null as null.
			override fun createFromParcel(source: Parcel): St3 = St3(source.readString())

			override fun newArray(size: Int): Array<St3?> = arrayOfNulls(size)
		}
	}
}
