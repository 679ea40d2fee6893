/*
 * Carries one nullable id, filled by Gson from the JSON key id, that can be written to and read
 * from a Parcel.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class St2(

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
		val CREATOR: Parcelable.Creator<St2> = object : Parcelable.Creator<St2> {
			// Reads back the one string writeToParcel writes, null included.
			override fun createFromParcel(source: Parcel): St2 = St2(source.readString())

			override fun newArray(size: Int): Array<St2?> = arrayOfNulls(size)
		}
	}
}
