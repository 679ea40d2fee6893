/*
 * Pairs a nullable id and title from the JSON keys of the same names, which Gson fills and Android
 * can pass along as a Parcelable.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class T(

	@SerializedName("id")
	val id: String?,

	@SerializedName("title")
	val title: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes id before title; createFromParcel must read them in that order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(id)
			writeString(title)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<T> = object : Parcelable.Creator<T> {
			override fun createFromParcel(source: Parcel): T = T(source.readString(), source.readString())

			override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
		}
	}
}
