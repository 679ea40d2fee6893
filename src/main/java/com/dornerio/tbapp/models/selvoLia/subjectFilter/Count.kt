/*
 * Holds per-category counts that Gson fills from JSON keys such as "Doubt Class" and "Quiz", and
 * lets them be passed through a Parcel. writeToParcel and createFromParcel must walk the fields in
 * the same order: DoubtClass and LiveClass as plain ints, then Notes, Test, Video, Practice and
 * Quiz each as a flag followed by its value only when present.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Count(
	@SerializedName("Doubt Class")
	val DoubtClass: Int,
	@SerializedName("Live Class")
	val LiveClass: Int,
	@SerializedName("Notes")
	val Notes: Int?,
	@SerializedName("Test")
	val Test: Int?,
	@SerializedName("Video")
	val Video: Int?,
	@SerializedName("Practice")
	val Practice: Int?,
	@SerializedName("Quiz")
	val Quiz: Int?

) : Parcelable {

	/**
	 * Adding or reordering a field means changing createFromParcel the same way, or every later
	 * read shifts onto the wrong slot.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(DoubtClass)
		parcel.writeInt(LiveClass)

		// Notes = 5 writes 1 then 5; null writes only 0, so no value slot follows.
		if(Notes == null)  parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(Notes)
		}
		if(Test == null)  parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(Test)
		}
		if(Video == null)  parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(Video)
		}
		if(Practice == null)  parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(Practice)
		}
		if(Quiz == null)  parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(Quiz)
		}

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Count> {
		override fun createFromParcel(parcel: Parcel): Count {
			// Nullable values are preceded by a presence flag (0 = null)
			return Count(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				parcel.readInt().let { if (it == 0) null else parcel.readInt() }
			)
		}

		override fun newArray(size: Int): Array<Count?> {
			return arrayOfNulls(size)
		}
	}
}
